package app.net;

import android.content.Context;

import java.util.Map;

import action.FragmentActionListener;

import app.dialog.ConfirmListener;
import app.dialog.LoadingPopup;
import app.dialog.ProgressPopup;
import app.dialog.WebViewDialog;
import app.dispatch.ActionDispatcher;

import co.draralix.metawallet.AppController;

import org.json.JSONObject;

/**
 * A wallet request with its own popups: an optional confirm popup (loadingPopup, shown by the
 * caller; its confirm button sends), then a progress popup that turns into the success, fail or
 * error result with the texts the caller set. The path is on the wallet API host and the request
 * is a POST whose data is decrypted as authKey says (as HttpRequest's keyed form).
 */
public final class ApiRequest {
    public final Context context;
    public final AppController controller;
    // The caller's choice to show the popups; loading is true while the request is out.
    public boolean showLoading;
    public boolean showProgress;
    public boolean loading;
    // Confirm popup; resultDialog is the same popup under the other callers' name.
    public final LoadingPopup loadingPopup;
    public final LoadingPopup resultDialog;
    // Progress and result popup, and the explorer page opened from it.
    public ProgressPopup loadingDialog;
    public WebViewDialog pendingCallback;
    // The server type of the request: its explorer link and the request's server.
    public int maxRetries;
    public String authKey = "";
    // The animation (string resource) and texts of each stage.
    public int progressResId;
    public String progressTitle;
    public String progressMessage;
    public int successResId;
    public int successTitleRes;
    public String successTitle;
    public String successMessage;
    public String successPositive;
    public String successNegative;
    public int failTitleRes;
    public String failTitle;
    public String failMessage;
    public String failDetail;
    public String failAction;
    public int errorResId;
    public int errorTitleRes;
    public String errorTitle;
    public String errorMessage;
    public String errorDetail;
    public String errorAction;
    public String errorPositive;
    public String errorNegative;
    public String resultDetail;
    public String url;
    public Map<String, ?> params;
    public ResponseListener listener;

    public ApiRequest(Context context) {
        this.context = context;
        this.controller = AppController.getInstance();
        this.loadingPopup = new LoadingPopup(context, view -> {
            ApiRequest.this.loadingPopup.dismiss();
            execute();
        });
        this.resultDialog = this.loadingPopup;
    }

    public void configure(String path, Map<String, ?> params, ResponseListener listener) {
        this.url = "https://api.wallet.example" + path;
        this.params = params;
        this.listener = listener;
    }

    public void endPoint(String path, Map<String, ?> params, ResponseListener listener) {
        configure(path, params, listener);
    }

    public void send() {
        execute();
    }

    public void execute() {
        loading = true;
        final boolean popup = showLoading || showProgress;
        if (popup) {
            loadingDialog = new ProgressPopup(context, (ConfirmListener) null);
            if (progressTitle != null) {
                loadingDialog.showLoadingWithSubtitle(text(progressResId), progressTitle, progressMessage != null ? progressMessage : "");
            }
        }
        HttpRequest request = new HttpRequest("ApiRequest");
        request.serverType = maxRetries;
        request.send(1, (error, response, message) -> {
            loading = false;
            if (popup) {
                showResult(error, response, message);
            }
            if (listener != null) {
                listener.onResponse(error, response, message);
            }
        }, url, authKey, params);
    }

    private void showResult(boolean error, JSONObject response, String message) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        if (!error) {
            // The result's data goes with the popup: a tap on its top text opens it in the explorer.
            loadingDialog.listener = new ActionDispatcher(new FragmentActionListener(this), 0, response);
            loadingDialog.updateMessage(text(successResId != 0 ? successResId : successTitleRes), or(successTitle),
                    or(successMessage), or(resultDetail), or(successPositive));
        } else if (failTitle != null) {
            loadingDialog.listener = null;
            loadingDialog.updateMessage(text(failTitleRes), failTitle, or(failMessage),
                    message != null && !message.isEmpty() ? message : or(failDetail), or(failAction));
        } else {
            loadingDialog.listener = null;
            loadingDialog.updateMessage(text(errorResId != 0 ? errorResId : errorTitleRes), or(errorTitle),
                    message != null && !message.isEmpty() ? message : or(errorMessage),
                    errorDetail != null ? errorDetail : "", errorPositive != null ? errorPositive : or(errorAction));
        }
    }

    private String text(int resId) {
        return resId != 0 ? context.getString(resId) : "";
    }

    private static String or(String text) {
        return text != null ? text : "";
    }
}
