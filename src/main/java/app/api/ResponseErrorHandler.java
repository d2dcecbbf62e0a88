package app.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.login.LoginActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import app.core.DialogUtils;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Shows what went wrong with an API call. A failed reply carries the API envelope
 * ({@link ApiResponse}: success, resultCode, errorDescription) in its error body; its
 * errorDescription is shown in a dialog. Result code "2014" (session not found) shows the
 * session-expired dialog, whose button returns to the login screen. A call that did not reach the
 * server shows the connection error.
 */
public class ResponseErrorHandler {

    private static final String TAG = "ResponseErrorHandler";

    /** The API's "session not found, log in again" result code. */
    public static final String SESSION_NOT_FOUND = "2014";

    private static final Gson GSON = new Gson();

    /** Reads the error body of a failed reply and shows its message. */
    public static void handleErrorResponse(Context context, ResponseBody errorBody, Request request) {
        handleResponseWithFinish(context, errorBody, request, false);
    }

    /**
     * Like {@link #handleErrorResponse}; with finish set, closing the dialog also closes the
     * activity.
     */
    public static void handleResponseWithFinish(Context context, ResponseBody errorBody, Request request,
                                                boolean finish) {
        ApiResponse error = parse(errorBody);
        String resultCode = error == null ? null : error.getResultCode();
        String description = error == null ? null : describe(error);
        showResultMessage(context, resultCode, description, request, finish);
    }

    /**
     * Shows an already read result: "2014" goes to the session-expired dialog, anything else
     * shows the description (or the generic system error when there is none).
     */
    public static void showResultMessage(Context context, String resultCode, String errorDescription,
                                         Request request, boolean finish) {
        Log.w(TAG, "request failed: " + (request == null ? "" : request.method() + " " + request.url())
                + " resultCode=" + resultCode + " " + errorDescription);
        if (context == null) return;
        if (SESSION_NOT_FOUND.equals(resultCode)) {
            showSessionExpired(context, TextUtils.isEmpty(errorDescription)
                    ? context.getString(R.string.text_session_expired) : errorDescription);
            return;
        }
        String message = TextUtils.isEmpty(errorDescription)
                ? context.getString(R.string.text_system_error) : errorDescription;
        DialogUtils.showSimpleImageDialog(context, context.getString(R.string.text_dialog_title), message,
                finishCallback(context, finish));
    }

    /** A call that failed before any reply (no connection, timeout): the connection error dialog. */
    public static void showConnectionError(Context context, String message) {
        showExceptionMessage(context, message, false);
    }

    /**
     * The connection error dialog; with finish set, closing it also closes the activity. The
     * exception's own message goes to the log.
     */
    public static void showExceptionMessage(Context context, String message, boolean finish) {
        Log.w(TAG, "connection error: " + message);
        if (context == null) return;
        DialogUtils.showImageAlertDialog(context, context.getString(R.string.text_alert_connection_exception),
                context.getString(R.string.text_alert_connection_lost), finishCallback(context, finish));
    }

    /**
     * The session is gone on the server: shows the message, and its button opens the login
     * screen as a new task, so nothing of the old session stays on the back stack.
     */
    public static void showSessionExpired(final Context context, String message) {
        if (context == null) return;
        DialogUtils.showImageAlertDialog(context, context.getString(R.string.text_dialog_title), message,
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(context, LoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isExpire", true);
                        intent.putExtras(bundle);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /** The envelope in an error body, or null when there is none or it is not JSON. */
    private static ApiResponse parse(ResponseBody errorBody) {
        if (errorBody == null) return null;
        try {
            String text = errorBody.string();
            if (TextUtils.isEmpty(text)) return null;
            return GSON.fromJson(text, ApiResponse.class);
        } catch (IOException | JsonParseException | IllegalStateException e) {
            Log.w(TAG, "unreadable error body", e);
            return null;
        }
    }

    /** errorDescription first, then the OAuth-style error_description and error keys. */
    private static String describe(ApiResponse error) {
        if (!TextUtils.isEmpty(error.getErrorDescription())) return error.getErrorDescription();
        if (!TextUtils.isEmpty(error.getErrorDetails())) return error.getErrorDetails();
        return error.getError();
    }

    private static DialogUtils.DialogCallback finishCallback(final Context context, boolean finish) {
        if (!finish || !(context instanceof Activity)) return null;
        return new DialogUtils.DialogCallback() {
            @Override
            public void onConfirm() {
                ((Activity) context).finish();
            }

            @Override
            public void onCancel() {
            }
        };
    }
}
