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

import t.d_2;
import t.l.e.a_2;
import t.t.e_2;
import t.v.b_2;

/**
 * Lazily created process-wide holder for the message list and unread count, pushing changes to
 * registered subjects.
 */
public class MessageManager {

    public static MessageManager instance;
    public ArrayList<b_2<Integer>> countObservers;
    public ArrayList<b_2<ArrayList<MessageData>>> messageObservers;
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
        StreamSupport.b(countObservers).a(new Consumer<b_2<Integer>>() {
            @Override
            public void a(b_2<Integer> subject) {
                if (subject != null) {
                    subject.onNext(unreadCount);
                }
            }
        });
    }

    private void notifyMessageObservers() {
        StreamSupport.b(messageObservers).a(new Consumer<b_2<ArrayList<MessageData>>>() {
            @Override
            public void a(b_2<ArrayList<MessageData>> subject) {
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
        unreadCount = (int) StreamSupport.b(messages)
                .a(new Predicate<MessageData>() {
                    @Override
                    public boolean a(MessageData t) {
                        return !t.isRead();
                    }
                }).count();
        notifyCountObservers();
    }

    public b_2<ArrayList<MessageData>> observeMessages() {
        // Each caller gets its own subject, kept in messageObservers until removeMessageObserver
        // is called with it.
        b_2<ArrayList<MessageData>> observer = b_2.Q();
        observer.d(e_2.c())
                .g()
                .a(a_2.a());
        messageObservers.add(observer);
        return observer;
    }

    public d_2<Integer> observeUnreadCount() {
        // Seeded with the current count so a new subscriber receives a value at once.
        d_2<Integer> observer = b_2.h(unreadCount);
        observer.d(e_2.c())
                .g()
                .a(a_2.a());
        ((ArrayList) countObservers).add(observer);
        return observer;
    }

    public void removeMessageObserver(d_2<ArrayList<MessageData>> subject) {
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

    public void removeCountObserver(d_2<Integer> subject) {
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
        StreamSupport.b(messages)
                .a(new Predicate<MessageData>() {
                    @Override
                    public boolean a(MessageData t) {
                        return t.getMessageId().equalsIgnoreCase(messageId);
                    }
                })
                .a(new Consumer<MessageData>() {
                    @Override
                    public void a(MessageData m) {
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
            StreamSupport.b(ids).a(new Consumer<String>() {
                @Override
                public void a(String id) {
                    MessageData m = StreamSupport.b(messages)
                        .a(new Predicate<MessageData>() {
                            @Override
                            public boolean a(MessageData t) {
                                return t.getMessageId().equalsIgnoreCase(id);
                            }
                        })
                        .b().a();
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
