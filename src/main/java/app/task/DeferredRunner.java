/*
 * Holds runnables back while any key is registered and runs them once the last key is removed.
 * Each runnable sits both in a list, which keeps add order for running, and in a sparse array by
 * hash, so adding again under the same hash replaces the earlier entry. With no keys present, an
 * added runnable runs at once. Removing the final key posts a flush to the main thread through
 * TaskRunner, and that flush runs and clears everything only if no key was added in the meantime.
 */
package app.task;

import android.util.SparseArray;

import com.annimon.stream.function.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class DeferredRunner {

    public HashMap<String, Boolean> keys = new HashMap<>();
    public SparseArray<Runnable> hashedRunnables = new SparseArray<>();
    public List<Runnable> runnables = new ArrayList<>();
    public boolean flushing = false;

    public DeferredRunner() {}

    public DeferredRunner(String... keys) {
        com.annimon.stream.Stream.of(keys).forEach((Consumer<String>) this::addKey);
    }

    /**
     * Keys are matched only by hashCode, so two different strings with the same hash share one
     * slot and replace each other.
     */
    private int hash(String s) {
        return s.hashCode();
    }

    public boolean hasKey(String key) {
        return keys.containsKey(key);
    }

    public boolean hasRunnable(String key) {
        return getRunnable(hash(key)) != null;
    }

    private synchronized Runnable getRunnable(int hash) {
        return hashedRunnables.get(hash);
    }

    private synchronized Runnable findRunnable(int hash, AtomicInteger index) {
        index.set(hashedRunnables.indexOfKey(hash));
        return index.get() >= 0 ? hashedRunnables.valueAt(index.get()) : null;
    }

    /**
     * Empty means no keys registered, whatever runnables are stored.
     */
    public boolean isEmpty() {
        return keys.size() == 0;
    }

    // Public operations

    public void add(Runnable r) {
        // Keyed by the runnable's own hashCode, so adding the same instance twice keeps a single
        // entry.
        addByHash(r.hashCode(), r);
    }

    public void add(String key, Runnable r) {
        addByHash(hash(key), r);
    }

    public synchronized void addKey(String key) {
        keys.put(key, true);
    }

    public void removeRunnable(String key) {
        removeByHash(hash(key));
    }

    public synchronized void removeKey(String key) {
        keys.remove(key);
        if (isEmpty())
            scheduleFlush();
    }

    private synchronized void removeByHash(int hash) {
        AtomicInteger index = new AtomicInteger();
        Runnable r = findRunnable(hash, index);
        if (r != null) {
            hashedRunnables.removeAt(index.get());
            runnables.remove(r);
        }
    }

    private synchronized boolean scheduleFlush() {
        // Only one flush is posted at a time; later calls while one is pending just return.
        if (flushing) return true;

        flushing = true;
        TaskRunner.post(() -> {
            synchronized (this) {
                flushing = false;
                // A key added before the posted flush runs cancels it; the stored runnables then
                // wait for the next time the last key is removed.
                if (!isEmpty()) return;
                flush();
            }
        });
        return false;
    }

    private synchronized void flush() {
        for (Runnable r : runnables)
            r.run();

        runnables.clear();
        hashedRunnables.clear();
    }

    private synchronized void addByHash(int hash, Runnable r) {
        // Removing first makes the newest runnable win; for example add("a", r1) then add("a", r2)
        // leaves only r2 stored.
        removeByHash(hash);

        if (isEmpty()) {
            r.run();
        } else {
            hashedRunnables.put(hash, r);
            runnables.add(r);
        }
    }
}
