/*
 * Process-wide event bus, created on first getInstance call: post pushes any object to a
 * PublishSubject, and subscribers receive only events posted after they subscribe.
 */
package app.bus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {

    /**
     * SerializedSubject lets post be called from several threads without overlapping onNext calls.
     */
    public final Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());

    public static RxBus instance;

    public static RxBus getInstance() {
        if (instance == null) {
            instance = new RxBus();
        }

        return instance;
    }

    public void post(Object o) {
        subject.onNext(o);
    }

    public Observable<Object> getObservable() {
        return subject;
    }

    public boolean hasObservers() {
        return subject.hasObservers();
    }
}
