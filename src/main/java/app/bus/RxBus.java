package app.bus;

import t.d_2;
import t.v.c_2;
import t.v.e_2;
import t.v.f_2;

/**
 * Process-wide event bus: every post goes through one shared subject, so anything posted reaches
 * all current subscribers of getObservable().
 */
public class RxBus {

    public final f_2<Object, Object> subject = new e_2<>(c_2.M());

    public static RxBus instance;

    /**
     * Lazily creates the singleton without synchronization, so concurrent first calls may each
     * build a separate instance.
     */
    public static RxBus getInstance() {
        if (instance == null) {
            instance = new RxBus();
        }

        return instance;
    }

    public void post(Object o) {
        subject.onNext(o);
    }

    public d_2<Object> getObservable() {
        return subject;
    }

    public boolean hasObservers() {
        return subject.H();
    }
}
