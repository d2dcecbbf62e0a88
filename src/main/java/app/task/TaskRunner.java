/*
 * Runs tasks one at a time in a queue driven by the main looper. Each TaskQueue polls an item from
 * pending, marks itself running, and runs the item either on the main thread after its delay or on
 * a new thread through TaskSequence. When the item finishes, running is cleared and drain picks
 * the next one. A blocking item also sets paused, which holds the rest of the queue after it
 * completes until resume() is called. The static helpers each create a fresh queue, so tasks
 * posted through them are not ordered against each other by a queue.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;

public final class TaskRunner {

    public static TaskQueue newQueue() {
        return new TaskQueue();
    }

    public static TaskQueue post(Runnable r) { return postDelayed(r, 0); }
    public static TaskQueue postBlocking(Runnable r) { return postBlockingDelayed(r, 0); }
    public static TaskQueue postBackground(Runnable r) { return newQueue().postBackground(r); }
    public static TaskQueue postBlockingDelayed(Runnable r, long delayMs) { return newQueue().postBlockingDelayed(r, delayMs); }
    public static TaskQueue postDelayed(Runnable r, long delayMs) { return newQueue().postDelayed(r, delayMs); }

    public static final class TaskQueue {

        /**
         * Main-looper handler, so MAIN tasks and the step after each task both run on the UI
         * thread.
         */
        public Handler handler = new Handler(Looper.getMainLooper());
        public LinkedList<QueuedTask> pending = new LinkedList<>();
        /**
         * running means an item is in flight; paused means a blocking item was dispatched and
         * resume() has not yet been called.
         */
        public boolean running, paused;

        // Public operations

        public TaskQueue post(Runnable task) {
            return postDelayed(task, 0);
        }

        public TaskQueue postBlocking(Runnable task) {
            return postBlockingDelayed(task, 0);
        }

        /**
         * Background items are never blocking and take no delay.
         */
        public TaskQueue postBackground(Runnable task) {
            pending.add(new QueuedTask(ThreadMode.BACKGROUND, task));
            drain();
            return this;
        }

        public TaskQueue postBlockingDelayed(Runnable task, long delayMs) {
            return enqueue(task, delayMs, true);
        }

        public TaskQueue postDelayed(Runnable task, long delayMs) {
            return enqueue(task, delayMs, false);
        }

        public int pendingCount() {
            return pending.size();
        }

        // A blocking task pauses the queue until this is called.
        public void resume() {
            // Called while the blocking task is still running, this only clears paused; drain then
            // returns until that task finishes and clears running.
            if (paused) {
                paused = false;
                drain();
            }
        }

        // Private helpers

        private TaskQueue enqueue(Runnable task, long delayMs, boolean blocking) {
            pending.add(new QueuedTask(ThreadMode.MAIN, task, delayMs, blocking));
            drain();
            return this;
        }

        private void drain() {
            // Only one item is in flight at a time; each finished item calls drain again, and that
            // is what walks the queue.
            if (paused || running) return;
            if (pending.size() > 0)
                dispatch(pending.poll());
        }

        private void dispatch(QueuedTask item) {
            running = true;
            // paused is set when the item starts, so if A is blocking and B is queued behind it,
            // A's own drain after it finishes returns early and B waits for resume().
            paused = item.blocking;
            if (item.mode == ThreadMode.BACKGROUND) {
                runInBackground(item.task);
            } else {
                runDelayed(item.task, item.delayMillis);
            }
        }

        private void runDelayed(Runnable task, long delayMs) {
            handler.postDelayed(() -> {
                task.run();
                // running is cleared only after the task returns, so a delayed item also holds
                // back the items behind it for its whole delay.
                running = false;
                drain();
            }, delayMs);
        }

        private void runInBackground(Runnable task) {
            // Wraps the task in a one-item TaskSequence, so it runs on a new thread and the step
            // that clears running and drains comes back on the main thread.
            TaskSequence sequence = new TaskSequence();
            sequence.add(new BackgroundTask<Object, Object>() {
                @Override
                public Object doInBackground(Object... args) {
                    task.run();
                    return null;
                }

                @Override
                public void onPostExecute(Object result) {
                    running = false;
                    drain();
                }
            });
            sequence.start();
        }
    }

    public enum ThreadMode {
        MAIN,
        BACKGROUND,
    }

    /**
     * One queued unit of work: the thread it runs on, its delay in milliseconds (used only for
     * MAIN), and whether it pauses the queue.
     */
    public static final class QueuedTask {
        public ThreadMode mode;
        public Runnable task;
        public long delayMillis;
        public boolean blocking;

        public QueuedTask(ThreadMode mode, Runnable task) {
            this(mode, task, 0);
        }

        public QueuedTask(ThreadMode mode, Runnable task, long delayMillis) {
            this(mode, task, delayMillis, false);
        }

        public QueuedTask(ThreadMode mode, Runnable task, long delayMillis, boolean blocking) {
            this.mode = mode;
            this.task = task;
            this.delayMillis = delayMillis;
            this.blocking = blocking;
        }
    }
}
