/*
 * Inbox screen listing the user's messages. MessageManager delivers message lists through an
 * observable subscribed in onResume, and each list is turned into display rows. When there is at
 * least one message, a header row sits at index 0, so adapter positions run one ahead of the
 * messages list. Tapping a row marks it read and opens a detail fragment, and each row's flag also
 * serves as its selection state for deleting. While the screen is resumed, RxBus push events show
 * a dialog or refresh the user; both subscriptions are dropped in onPause.
 */
package com.calmeria.boonterm.becharger.main.setting.message;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.base.MyApplication;
import com.calmeria.boonterm.becharger.custom.BaseActivity;
import com.calmeria.boonterm.becharger.service.message.bean.MessageData;

import app.bus.RxBus;
import app.core.DialogUtils;
import push.notification.GenericPushEvent;
import push.notification.PushReceiver;
import session.menu.UserSession;
import app.message.inbox.MessageManager;
import app.message.inbox.MessageRow;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import java8.util.function.Consumer;
import java8.util.stream.StreamSupport;

import javax.annotation.Nullable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.recycleview_message) public RecyclerView recycleviewMessage;
    @BindView(R.id.view_no_data) public TextView textViewNoData;
    @BindView(R.id.view_loading) public FrameLayout viewLoading;

    /**
     * Last list received from MessageManager; null until the first emission, and indexed as
     * adapter position minus one.
     */
    public ArrayList<MessageData> messages;
    /**
     * Rows backing the adapter, shared with it by reference, so the list is cleared and refilled
     * in place rather than replaced.
     */
    public ArrayList<MessageRow> items;
    public MessageAdapter adapter;
    /**
     * Kept so it can be handed back to MessageManager when pausing or being destroyed.
     */
    public Observable<ArrayList<MessageData>> messageObservable;
    /**
     * Recreated in every onResume, because an unsubscribed CompositeSubscription unsubscribes
     * anything added to it afterwards.
     */
    public CompositeSubscription subscription;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the context so ViewPump's inflation interceptors apply to this screen's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);

        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        items = new ArrayList<>();

        adapter = new MessageAdapter(getApplicationContext(), items);
        adapter.setListener(new MessageAdapter.MessageActionListener() {
            @Override
            public void onItemClick(int position) {
                // position 0 is the header row
                MessageManager.getInstance().markRead(MessageActivity.this, messages.get(position - 1).getMessageId());

                // The detail screen is added over R.id.content and put on the back stack, so back
                // returns to the list; an update from it removes that message through
                // MessageManager.
                MessageDetailFragmentViewController controller =
                        MessageDetailFragmentViewController.newInstance(messages.get(position - 1));
                controller.setListener(new MessageDetailFragmentViewController.OnMessageUpdatedListener() {
                    @Override
                    public void onMessageUpdated(MessageData data) {
                        MessageManager.getInstance().removeMessage(data);
                    }
                });
                UserSession.getInstance().fetchUserData(MessageActivity.this);
                getSupportFragmentManager().beginTransaction()
                .add(R.id.content, controller)
                .addToBackStack("detail")
                .commit();
            }

            @Override
            public void onItemSelectChanged(int position) {
                // The row flag is what confirmDeleteSelected collects, so toggling it selects or
                // deselects the row for deletion.
                items.get(position).setRead(!items.get(position).isRead());
            }

            @Override
            public void onSelectAllChanged(boolean selected) {
                // Sets the header row too; the header is skipped when ids are collected.
                StreamSupport.stream(items).forEach(new Consumer<MessageRow>() {
                    @Override
                    public void accept(MessageRow row) {
                        row.setRead(selected);
                    }
                });

                // Refreshes everything at once, because every row may have changed.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onDeleteClick() {
                triggerDeleteSelected(MessageActivity.this);
            }
        });

        recycleviewMessage.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recycleviewMessage.setLayoutManager(linearLayoutManager);
        recycleviewMessage.setItemAnimator(new DefaultItemAnimator());
        recycleviewMessage.setAdapter(adapter);

        // Starts a load; the results arrive through the observable subscribed in onResume, which
        // also hides the loading view.
        MessageManager.getInstance().fetchMessages(this);
    }

    @OnClick(R.id.btn_close)
    public void onClickBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        MessageManager.getInstance().removeMessageObserver(messageObservable);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // subscription is always set here because onResume runs before every onPause.
        subscription.unsubscribe();

        MessageManager.getInstance().removeMessageObserver(messageObservable);
    }

    @Override
    public void onResume() {
        super.onResume();

        subscription = new CompositeSubscription();
        // Events are observed on the main thread because both branches show dialogs or touch the
        // session from UI code.
        subscription.add(RxBus.getInstance()
                .getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (o instanceof GenericPushEvent) {
                        // A generic push only refreshes user data; a PushMessage shows its alert
                        // text in a dialog.
                        UserSession.getInstance().fetchUserData(this);
                    } else if (o instanceof PushReceiver.PushMessage) {
                        PushReceiver.PushMessage data = (PushReceiver.PushMessage) o;

                        DialogUtils.showCancelableDialog(this,
                                MyApplication.getInstance().getString(R.string.text_dialog_title),
                                data.alert,
                                null);
                    }
                }));

        messageObservable = MessageManager.getInstance().observeMessages();
        // The returned subscription is not kept; detaching is done by handing messageObservable
        // back to MessageManager.
        messageObservable.subscribe((list) -> {
            viewLoading.setVisibility(View.GONE);

            // A null emission only hides the loading view and leaves the current rows as they are.
            if (list != null) {
                updateMessages(list);
            }
        });
    }

    /**
     * Rebuilds the rows from a new list. For example, two messages with the first unread and the
     * second read give items [header, row flag true, row flag false].
     */
    private void updateMessages(ArrayList<MessageData> list) {
        messages = list;

        textViewNoData.setVisibility((list.size() == 0) ? View.VISIBLE : View.GONE);

        items.clear();
        if (list.size() != 0) {
            // The header exists only when there are messages, which keeps the position-minus-one
            // mapping valid.
            items.add(new MessageRow());

            StreamSupport.stream(messages).forEach(new Consumer<MessageData>() {
                @Override
                public void accept(MessageData data) {
                    items.add(new MessageRow(data.getMessageId(), data.getTitle(), !data.isRead()));
                }
            });
        }
        // Notified for an emptied list too, so the last rows go away.
        adapter.notifyDataSetChanged();
    }

    /**
     * Static entry point the adapter listener uses to start deletion.
     */
    public static void triggerDeleteSelected(MessageActivity selected) {
        selected.confirmDeleteSelected();
    }

    public static ArrayList getMessages(MessageActivity msg) {
        return msg.messages;
    }

    public static ArrayList getItems(MessageActivity item) {
        return item.items;
    }

    public static MessageAdapter getAdapter(MessageActivity msg) {
        return msg.adapter;
    }

    /**
     * Collects the ids of flagged rows and asks for confirmation. Confirming passes them to
     * markMessagesRead, cancelling discards them, and nothing is shown when no row is flagged.
     */
    private void confirmDeleteSelected() {
        List<String> selected = new ArrayList<>();

        // index 0 is the header row and is skipped
        for (int i = items.size() - 1; i > 0; i--) {
            // Walking down from the end, items [header, A true, B false, C true] give the id list
            // [C, A].
            MessageRow data = items.get(i);

            if (data.isRead()) {
                selected.add(data.getId());
            }
        }

        if (selected.size() > 0) {
            DialogUtils.showImageConfirmDialog(this,
                    getResources().getString(R.string.text_dialog_title),
                    "คุณต้องการลบข้อความใช่ไหม",
                    new DialogUtils.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            MessageManager.getInstance().markMessagesRead(MessageActivity.this, selected);
                        }

                        @Override
                        public void onCancel() {
                            selected.clear();
                        }
                    });
        }
    }
}
