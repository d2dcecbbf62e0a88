package app.message.inbox;

import android.app.Activity;

import com.calmeria.boonterm.becharger.service.message.MessageService;
import com.calmeria.boonterm.becharger.service.message.bean.MessageData;

import app.api.ApiResponse;
import app.api.ResponseErrorHandler;
import app.api.ServiceFactory;
import app.message.model.MessageListResponse;
import app.message.model.MessageReadRequest;
import app.message.model.MessageUpdateRequest;

import java.util.ArrayList;
import java.util.List;

import java8.util.function.Consumer;
import java8.util.function.Predicate;
import java8.util.stream.StreamSupport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * Lazily created process-wide holder for the message list and unread count, pushing changes to
 * registered subjects.
 */
public class MessageManager {

    public static MessageManager instance;
    public ArrayList<BehaviorSubject<Integer>> countObservers;
    public ArrayList<BehaviorSubject<ArrayList<MessageData>>> messageObservers;
    public ArrayList<MessageData> messages;
    /**
     * Messages stays null until the first successful fetch, so markRead and removeMessage fail
     * before then.
     */
    public int unreadCount = 0;

    public MessageManager() {
        countObservers = new ArrayList<>();
        messageObservers = new ArrayList<>();
    }

    public static MessageManager getInstance() {
        if (instance == null) {
            instance = new MessageManager();
        }
        return instance;
    }

    /**
     * Null subjects in the list are skipped rather than failing the notification loop.
     */
    private void notifyCountObservers() {
        StreamSupport.stream(countObservers).forEach(new Consumer<BehaviorSubject<Integer>>() {
            @Override
            public void accept(BehaviorSubject<Integer> subject) {
                if (subject != null) {
                    subject.onNext(unreadCount);
                }
            }
        });
    }

    private void notifyMessageObservers() {
        StreamSupport.stream(messageObservers).forEach(new Consumer<BehaviorSubject<ArrayList<MessageData>>>() {
            @Override
            public void accept(BehaviorSubject<ArrayList<MessageData>> subject) {
                if (subject != null) {
                    subject.onNext(messages);
                }
            }
        });
    }

    /**
     * Counts messages whose isRead is false and pushes the new count to every count subject.
     */
    private void recountUnread() {
        unreadCount = (int) StreamSupport.stream(messages)
                .filter(new Predicate<MessageData>() {
                    @Override
                    public boolean test(MessageData t) {
                        return !t.isRead();
                    }
                }).count();
        notifyCountObservers();
    }

    public BehaviorSubject<ArrayList<MessageData>> observeMessages() {
        // Each caller gets its own subject, kept in messageObservers until removeMessageObserver
        // is called with it.
        BehaviorSubject<ArrayList<MessageData>> observer = BehaviorSubject.create();
        observer.subscribeOn(Schedulers.io())
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread());
        messageObservers.add(observer);
        return observer;
    }

    public Observable<Integer> observeUnreadCount() {
        // Seeded with the current count so a new subscriber receives a value at once.
        Observable<Integer> observer = BehaviorSubject.create(unreadCount);
        observer.subscribeOn(Schedulers.io())
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread());
        ((ArrayList) countObservers).add(observer);
        return observer;
    }

    public void removeMessageObserver(Observable<ArrayList<MessageData>> subject) {
        messageObservers.remove(subject);
    }

    private void postReadStatus(Activity activity, String messageId) {
        MessageReadRequest request = new MessageReadRequest();
        request.setRead(true);
        request.setMessageId(messageId);
        // Fire-and-forget; the local read flag is not rolled back if the server call fails.
        ServiceFactory.create(MessageService.class).setReadMessage("message/update/" + messageId, request).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse apiResponse = response.body();
                if (apiResponse == null || !apiResponse.isSuccess()) {
                    ResponseErrorHandler.handleErrorResponse(activity, response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Failure callbacks may arrive off the UI thread, so the error dialog is posted to
                // it.
                activity.runOnUiThread(() -> ResponseErrorHandler.showConnectionError(activity, t.getMessage()));
            }
        });
    }

    public void removeCountObserver(Observable<Integer> subject) {
        countObservers.remove(subject);
    }

    public void fetchMessages(Activity activity) {
        ServiceFactory.create(MessageService.class).getMessage().enqueue(new Callback<MessageListResponse>() {
            @Override
            public void onResponse(Call<MessageListResponse> call, Response<MessageListResponse> response) {
                MessageListResponse messageListResponse = response.body();
                if (messageListResponse != null && messageListResponse.isSuccess()) {
                    // Copied into a new list so later local edits do not touch the response
                    // object.
                    messages = new ArrayList<>(messageListResponse.getResult());
                    recountUnread();
                    notifyMessageObservers();
                } else {
                    // Observers are still notified on error so waiting screens can stop loading,
                    // with the previous list.
                    ResponseErrorHandler.handleErrorResponse(activity, response.errorBody(), call.request());
                    notifyMessageObservers();
                }
            }

            @Override
            public void onFailure(Call<MessageListResponse> call, Throwable t) {
                activity.runOnUiThread(() -> {
                    ResponseErrorHandler.showConnectionError(activity, t.getMessage());
                    notifyMessageObservers();
                });
            }
        });
    }

    public void markRead(Activity activity, String messageId) {
        // Matching is case-insensitive; the server is only told when a message was unread, but
        // every match is marked read locally.
        StreamSupport.stream(messages)
                .filter(new Predicate<MessageData>() {
                    @Override
                    public boolean test(MessageData t) {
                        return t.getMessageId().equalsIgnoreCase(messageId);
                    }
                })
                .forEach(new Consumer<MessageData>() {
                    @Override
                    public void accept(MessageData m) {
                        if (!m.isRead()) {
                            postReadStatus(activity, messageId);
                        }
                        m.setRead(true);
                    }
                });
        notifyMessageObservers();
        recountUnread();
    }

    public void removeMessage(MessageData message) {
        messages.remove(message);
        notifyMessageObservers();
        recountUnread();
    }

    public void markMessagesRead(Activity activity, List<String> ids) {
        // Messages with an id in ids are removed locally before the server confirms; ids not found
        // are ignored.
        if (messages.size() != 0) {
            StreamSupport.stream(ids).forEach(new Consumer<String>() {
                @Override
                public void accept(String id) {
                    MessageData m = StreamSupport.stream(messages)
                        .filter(new Predicate<MessageData>() {
                            @Override
                            public boolean test(MessageData t) {
                                return t.getMessageId().equalsIgnoreCase(id);
                            }
                        })
                        .findFirst().orElse(null);
                    if (m != null) {
                        messages.remove(m);
                    }
                }
            });
        }
        notifyMessageObservers();
        recountUnread();

        MessageUpdateRequest request = new MessageUpdateRequest();
        request.setIds(ids); // Set the same list of IDs as before
        // Sends the status "I" for every id, including those not found in the local list.
        request.setActive("I");

        // Send the request and handle the response
        ServiceFactory.create(MessageService.class).updateMessageStatus(request).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse apiResponse = response.body();
                if (apiResponse != null && apiResponse.isSuccess()) {
                    notifyMessageObservers();
                } else {
                    ResponseErrorHandler.handleErrorResponse(activity, response.errorBody(), call.request());
                    notifyMessageObservers();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                activity.runOnUiThread(() -> {
                    ResponseErrorHandler.showConnectionError(activity, t.getMessage());
                    notifyMessageObservers();
                });
            }
        });
    }
}
