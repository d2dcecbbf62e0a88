/*
 * Shows one message's title, sender, date and body, and lets the user delete it after a
 * confirmation dialog. newInstance stores the message in the arguments under "data", onCreate
 * reads it back into message, and onContentCreated binds and fills the views, so the fragment has
 * to be built through newInstance. A confirmed delete sends an update marking the message
 * inactive, and on success it notifies the OnMessageUpdatedListener and goes back through the
 * activity.
 */
package com.calmeria.boonterm.becharger.main.setting.message;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.service.message.MessageService;
import com.calmeria.boonterm.becharger.service.message.bean.MessageData;

import app.api.ApiResponse;
import app.api.ServiceFactory;
import app.api.ResponseErrorHandler;
import app.core.DialogUtils;
import app.ui.fragment.ContentFragment;
import app.message.model.MessageUpdateRequest;

import retrofit2.Call;

public class MessageDetailFragmentViewController extends ContentFragment {

    @BindView(R.id.textview_title)
    public TextView textviewTitle;

    @BindView(R.id.textview_send_by)
    public TextView textviewSendBy;

    @BindView(R.id.textview_send_date)
    public TextView textviewSendDate;

    @BindView(R.id.textview_detail)
    public TextView textviewDetail;

    public MessageData message;
    public OnMessageUpdatedListener listener;

    @OnClick(R.id.btn_delete)
    public void onClickDelete() {
        // The dialog asks the user to confirm the deletion. Only onConfirm sends the request, and
        // cancelling leaves everything unchanged.
        DialogUtils.showImageConfirmDialog(getActivity(), activity.getResources().getString(R.string.text_dialog_title), "คุณต้องการลบข้อความใช่ไหม", new DialogUtils.DialogCallback() {
            @Override
            public void onConfirm() {
                requestStatusUpdate();
            }

            @Override
            public void onCancel() {
                //Nothing
            }
        });
    }

    public static MessageDetailFragmentViewController newInstance(MessageData message) {
        MessageDetailFragmentViewController fragment = new MessageDetailFragmentViewController();
        Bundle args = new Bundle();
        // This key must match the one onCreate reads back.
        args.putParcelable("data", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onContentCreated(View view, Bundle savedInstanceState) {
        super.onContentCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        textviewTitle.setText(message.getTitle());
        // The two resource strings are format patterns that take the sender and the update date as
        // their single argument.
        textviewSendBy.setText(String.format(getContext().getResources().getString(R.string.text_message_send_by), message.getSender()));
        textviewSendDate.setText(String.format(getContext().getResources().getString(R.string.text_message_send_date), message.getUpdateDate()));
        textviewDetail.setText(message.getDetail());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment onCreate runs before the view exists, so message is set before onContentCreated
        // reads it without a null check.
        message = getArguments().getParcelable("data");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message_detail, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setListener(OnMessageUpdatedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touch events, so taps do not pass through to views beneath
        // this fragment.
        view.setClickable(true);
        return view;
    }

    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public interface OnMessageUpdatedListener {
        void onMessageUpdated(MessageData message);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is stored in activity, which the delete dialog and the request
        // callbacks use.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    private void requestStatusUpdate() {
        MessageUpdateRequest request = new MessageUpdateRequest();
        request.setMessageId(message.getMessageId());
        // The delete is sent as a status update with active set to "I", and the message id appears
        // both in the body and in the URL path.
        request.setActive("I");

        retrofit2.Call<ApiResponse> call = ServiceFactory.create(MessageService.class).updateMessageStatusSingle("message/update/" + message.getMessageId(), request);

        call.enqueue(new retrofit2.Callback<ApiResponse>() {
            @Override
            public void onResponse(retrofit2.Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
                ApiResponse data = response.body();

                // A null body or an isSuccess of false goes to the error handler with the error
                // body. listener is called without a null check, so setListener must have been
                // called before a delete can succeed.
                if (data != null && data.isSuccess()) {
                    listener.onMessageUpdated(message);
                    // activity may be null here when it was never set from an Activity context, so
                    // going back is skipped in that case.
                    if (activity != null)
                        activity.onBackPressed();
                } else {
                    ResponseErrorHandler.handleErrorResponse(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (activity != null) {
                    // The connection error is shown on the UI thread with the throwable's message.
                    activity.runOnUiThread(() -> ResponseErrorHandler.showConnectionError(getActivity(), t.getMessage()));
                }
            }
        });

    }
}
