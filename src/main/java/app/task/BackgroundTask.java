/*
 * Splits work into two steps: execute() runs doInBackground and keeps the result, then run() hands
 * that kept result to onPostExecute.
 */
package app.task;

public abstract class BackgroundTask<Params, Result> implements Runnable {
    public final Params[] params;
    public Result result;
    public abstract Result doInBackground(Params... params);
    public abstract void onPostExecute(Result result);
    @SafeVarargs
    public BackgroundTask(Params... params) {
        this.params = params;
    }
    public final void execute() { result = doInBackground(params); }
    @Override
    public final void run() { onPostExecute(result); }
}
