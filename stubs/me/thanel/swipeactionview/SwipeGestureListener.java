// Stand-in for the thanel SwipeActionView library's gesture listener (not served here; not part of the app).
package me.thanel.swipeactionview;

/** Told of the swipes made on a SwipeActionView. */
public interface SwipeGestureListener {

    /** The row was swiped far enough to the left; true lets it slide back after the reset delay. */
    boolean onSwipedLeft(SwipeActionView swipeActionView);

    /** The row was swiped far enough to the right; true lets it slide back after the reset delay. */
    boolean onSwipedRight(SwipeActionView swipeActionView);

    /** A left swipe is over: the row is back in place. */
    void onSwipeLeftComplete(SwipeActionView swipeActionView);

    /** A right swipe is over: the row is back in place. */
    void onSwipeRightComplete(SwipeActionView swipeActionView);
}
