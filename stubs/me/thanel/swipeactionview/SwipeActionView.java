// Stand-in for the thanel SwipeActionView library (not served here; not part of the app).
// A FrameLayout whose last child (the row) follows a horizontal drag, uncovering the children
// behind it. A drag past a third of the width counts as a swipe: the listener is told, and if it
// agrees the row slides back after the reset delay, and the listener then hears that the swipe is
// complete. A shorter drag just slides back.
package me.thanel.swipeactionview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeActionView extends FrameLayout {

    private SwipeGestureListener swipeGestureListener;
    private long resetDelay;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public SwipeActionView(Context context) {
        this(context, null);
    }

    public SwipeActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeGestureListener(SwipeGestureListener listener) {
        this.swipeGestureListener = listener;
    }

    /** How long, in milliseconds, a swiped row stays out before it slides back. */
    public void setResetDelay(long resetDelay) {
        this.resetDelay = resetDelay;
    }

    /** The view that moves: the last child. */
    private View container() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View container = container();
        if (container == null) {
            return super.onTouchEvent(event);
        }
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The row follows the finger without bound, either way, whether or not a view lies
                // behind that side; the library allows a swipe only toward a side with a
                // background view and limits it to that view's width.
                container.setTranslationX(dx);
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                finishSwipe(container, dx);
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                container.animate().translationX(0).setStartDelay(0).start();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void finishSwipe(View container, float dx) {
        if (Math.abs(dx) < getWidth() / 3f || swipeGestureListener == null) {
            container.animate().translationX(0).setStartDelay(0).start();
            return;
        }
        final boolean left = dx < 0;
        boolean reset = left ? swipeGestureListener.onSwipedLeft(this) : swipeGestureListener.onSwipedRight(this);
        if (!reset) {
            return;
        }
        container.animate().translationX(0).setStartDelay(resetDelay).withEndAction(() -> {
            if (left) {
                swipeGestureListener.onSwipeLeftComplete(this);
            } else {
                swipeGestureListener.onSwipeRightComplete(this);
            }
        }).start();
    }
}
