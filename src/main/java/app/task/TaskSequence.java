/*
 * Runs a list of BackgroundTasks one after another on a single new thread. After each task's
 * background step it posts that task's onPostExecute to the main looper, and once the list is
 * empty it posts the listener's onCompleted. Because results are posted rather than awaited, the
 * next task can start its background step before the previous task's onPostExecute has run.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TaskSequence {

    public Handler handler = new Handler(Looper.getMainLooper());
    public List<BackgroundTask<?, ?>> tasks = new ArrayList<>();

    public CompletionListener listener;

    public void add(BackgroundTask<?, ?> task) {
        tasks.add(task);
    }

    public void start() {
        new Thread() {
            @Override
            public void run() {
                while (tasks.size() > 0) {
                    BackgroundTask<?, ?> task = tasks.remove(0);
                    task.execute();
                    handler.post(task);
                }
                if (listener != null)
                    handler.post(listener::onCompleted);
            }
        }.start();
    }

    public void setListener(CompletionListener listener) {
        this.listener = listener;
    }


    public interface CompletionListener {
        void onCompleted();
    }
}
