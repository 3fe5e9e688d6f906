/*
 * Builds one Dialog in three layouts, chosen by constructor and recorded in mode: 0 is an address
 * and nick form, 1 wraps a QrAddressInput, and 2 is an animation screen with a finish button. The
 * same Object fields hold different view types in each mode, and every method casts them back to
 * the types of the mode it expects. So show and dismiss switch on mode, while all the Lottie-based
 * text methods need mode 2. In mode 2, animationView is a LottieAnimationView and content is a
 * TextView. A typical mode-2 sequence is a looping loading call, then an updateMessage or
 * updateAction call that stops the loop, plays a one-shot animation and fills the texts and
 * optional button.
 */
package app.dialog;

import app.net.QrAddressInput;
import app.net.ResultCallback;
import app.net.TextChangeListener;
import app.trade.ResultHandler;
import app.dispatch.ClickHandler;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;

import com.airbnb.lottie.LottieAnimationView;
import app.util.WalletUtils;

public final class ProgressPopup extends Dialog {
    /**
     * Set once by the constructor to 0, 1 or 2; show() and dismiss() branch on it.
     */
    public final int mode;
    /**
     * content, subtitleView, listener and animationView change type by mode. For example,
     * animationView is the AppController in mode 0, a TextView in mode 1 and a LottieAnimationView
     * in mode 2.
     */
    public final Object content;
    public final Object subtitleView;
    public final Button actionButton;
    /**
     * Not final because the mode-2 constructor assigns it null and then, when one is given, the
     * fragment; a final field could not be assigned twice.
     */
    public Object listener;
    public final TextView messageView;
    public final Object animationView;

    /**
     * Mode 2: the finish button and the top text view start hidden, and only updateMessage and
     * updateAction make them visible. They get ProgressClickListener instances with indexes 0 and
     * 1. listener stays null when no fragment is passed.
     */
    public ProgressPopup(Context context, ConfirmListener fragment) {
        super(context, 2131951942);
        mode = 2;
        listener = null;
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(8208);
        }
        setContentView(2131558569);
        LottieAnimationView lottie = findViewById(R.id.progressBar);
        animationView = lottie;
        Button btFinish = findViewById(R.id.finish_view);
        actionButton = btFinish;
        btFinish.setVisibility(View.GONE);
        btFinish.setOnClickListener(new ProgressClickListener(this, 0));
        //
        messageView = findViewById(R.id.text_transaction);
        subtitleView = (TextView) findViewById(R.id.text_message);
        TextView address = findViewById(R.id.top_view);
        content = address;
        address.setVisibility(View.GONE);
        address.setOnClickListener(new ProgressClickListener(this, 1));
        if (fragment != null)
            listener = fragment;
    }

    /**
     * Mode 0: content is the address EditText and listener the nick EditText. The close, default,
     * other and confirm views share one ClickHandler(12).
     */
    public ProgressPopup(Context context, ResultHandler resultHandler) {
        super(context, 2131951942);
        mode = 0;
        animationView = AppController.getInstance();
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(8208);
        }
        setContentView(2131558556);
        subtitleView = resultHandler;
        ClickHandler clickHandler = new ClickHandler(12, this);
        //
        findViewById(R.id.title_close).setOnClickListener(clickHandler);
        findViewById(R.id.btDefault).setOnClickListener(clickHandler);
        findViewById(2131362228).setOnClickListener(clickHandler);
        //
        messageView = findViewById(R.id.bsv_title);

        actionButton = findViewById(R.id.actionConfirm);

        EditText acAddress = findViewById(R.id.etAddress);
        content = acAddress;
        EditText acNick = findViewById(R.id.etNick);
        listener = acNick;
        //
        actionButton.setOnClickListener(clickHandler);
        //
        if (WalletUtils.isAddress("")) {
            messageView.setText(2131886363);
            acAddress.setText("");
            acNick.setText("");
            actionButton.setEnabled(true);
        } else {
            messageView.setText(2131886190);
            acAddress.setText("");
            acNick.setText("");
            actionButton.setEnabled(false);
        }
        // Attached after the fields are cleared, so those initial setText calls do not reach this
        // watcher.
        acNick.addTextChangedListener(new TextChangeListener(7, this));
    }

    /**
     * Mode 1: content is a QrAddressInput over tv_address, and the close and confirm buttons get
     * InputConfirmClickListener indexes 0 and 1. animationView is a plain TextView here, so the
     * Lottie-based methods would throw ClassCastException in this mode.
     */
    public ProgressPopup(Context context, ResultCallback listener) {
        super(context, 2131951942);
        mode = 1;
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(8208);
        }
        setContentView(2131558562);
        content = new QrAddressInput(context, findViewById(R.id.tv_address), listener);
        this.listener = listener;
        // Set click listener
        InputConfirmClickListener okListener = new InputConfirmClickListener(this, 0);
        findViewById(R.id.button_close).setOnClickListener(okListener);
        //
        messageView = findViewById(R.id.text_title);
        animationView = (TextView) findViewById(R.id.text_subtitle);
        subtitleView = (TextView) findViewById(R.id.text_detail);
        //
        actionButton = findViewById(R.id.action_confirm);
        actionButton.setOnClickListener(new InputConfirmClickListener(this, 1));
    }

    /*
     * 표시
     * */
    @Override
    public void show() {
        switch (mode) {
            case 1:
                QrAddressInput input = (QrAddressInput) content;
                // Only an input in its mode 2 has its text cleared before showing; in any other
                // input mode the previous text stays.
                if (input.mode == 2) {
                    input.inputField.setText("");
                }
                super.show();
                break;
            default:
                super.show();
                break;
        }
    }

    @Override
    public void dismiss() {
        switch (mode) {
            case 2:
                LottieAnimationView animationView = (LottieAnimationView) this.animationView;
                // Stops a running animation, such as the endless loop from showLoading, before the
                // window is removed.
                if (animationView.isAnimating()) {
                    animationView.cancelAnimation();
                }
                super.dismiss();
                break;
            default:
                super.dismiss();
                break;
        }
    }

    /**
     * Calls show() first, then loops animRes without end (repeat count -1), sets the title to
     * state and clears the subtitle. A failed animation load is only logged, and the texts are
     * still set. Requires mode 2.
     */
    public void showLoading(String animRes, String state) {
        LottieAnimationView av = (LottieAnimationView) animationView;
        // 프로그레스 표시
        show();
        // loading animation
        try {
            av.setRepeatCount(-1);
            av.setAnimation(animRes);
            av.playAnimation();
        } catch (Exception e) {
            Log.i("PopupProgress", e.getLocalizedMessage(), e);
        }
        messageView.setText(state);
        ((TextView) subtitleView).setText("");
    }

    /**
     * Passes an empty order and an empty action, so the content view is hidden and the button
     * appears with its default label.
     */
    public void showMessage(String animRes, String state, String msg) {
        updateMessage(animRes, state, msg, "", "");
    }

    /**
     * The fourth argument becomes order: content "x" shows the content view with "x". The empty
     * action gives the button its default label.
     */
    public void showMessageWithAction(String animRes, String type, String nick, String content) {
        updateAction(animRes, type, nick, content, "");
    }

    /**
     * Same arguments as showMessageWithAction, but routed through updateMessage.
     */
    public void showMessageWithButton(String animRes, String type, String nick, String order) {
        updateMessage(animRes, type, nick, order, "");
    }

    /**
     * Same as showLoading except that the subtitle is set to msg instead of cleared.
     */
    public void showLoadingWithSubtitle(String animRes, String state, String msg) {
        LottieAnimationView av = (LottieAnimationView) animationView;
        // 프로그레스 표시
        show();
        // loading animation
        try {
            av.setRepeatCount(-1);
            av.setAnimation(animRes);
            av.playAnimation();
        } catch (Exception e) {
            Log.i("PopupProgress", e.getLocalizedMessage(), e);
        }
        messageView.setText(state);
        ((TextView) subtitleView).setText(msg);
    }

    /**
     * Cancels any running animation and plays animRes once (repeat count 0). action picks the
     * button: null hides it, empty shows the default label, and anything else becomes the label.
     * order picks the content view: empty hides it, and otherwise it shows that text. order must
     * not be null, since isEmpty() is called on it. Unlike the loading methods, this never calls
     * show().
     */
    public void updateMessage(String animRes, String state, String msg, String order, String action) {
        TextView contentView = (TextView) content;
        LottieAnimationView av = (LottieAnimationView) animationView;
        // 애니메이션 중지
        if (av.isAnimating()) {
            av.cancelAnimation();
        }
        // 애니메이션 변경
        av.setRepeatCount(0);
        try {
            av.setAnimation(animRes);
            av.playAnimation();
        } catch (Exception e) {
            Log.i("PopupProgress", e.getLocalizedMessage(), e);
        }
        // 그룹: 메시지 변경
        messageView.setText(state);
        ((TextView) subtitleView).setText(msg);
        // 그룹: 버튼 보임/변경
        if (action != null) {
            if (action.isEmpty())
                actionButton.setText(2131886286);
            else
                actionButton.setText(action);
            actionButton.setVisibility(View.VISIBLE);
        } else {
            actionButton.setVisibility(View.GONE);
        }
        // 그룹: 메시지 show/hide filed
        if (order.isEmpty()) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(order);
        }
    }

    /**
     * Runs exactly the same steps as updateMessage; showMessageWithAction and showFailureDetail
     * come through here.
     */
    public void updateAction(String animRes, String state, String msg, String order, String action) {
        TextView contentView = (TextView) content;
        LottieAnimationView av = (LottieAnimationView) animationView;
        // 애니메이션 중지
        if (av.isAnimating()) {
            av.cancelAnimation();
        }
        // 애니메이션 변경
        av.setRepeatCount(0);
        try {
            av.setAnimation(animRes);
            av.playAnimation();
        } catch (Exception e) {
            Log.i("PopupProgress", e.getLocalizedMessage(), e);
        }
        // 그룹: 메시지 변경
        messageView.setText(state);
        ((TextView) subtitleView).setText(msg);
        // 그룹: 버튼 보임/변경
        if (action != null) {
            if (action.isEmpty())
                actionButton.setText(2131886286);
            else
                actionButton.setText(action);
            actionButton.setVisibility(View.VISIBLE);
        } else {
            actionButton.setVisibility(View.GONE);
        }
        // 그룹: 메시지 show/hide filed
        if (order.isEmpty()) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(order);
        }
    }

    /*
     * Names the callers use for the methods above. The success and failure names say nothing
     * about the result: the callers pass the animation and texts of either outcome.
     */
    public void showSuccess(String animRes, String state, String msg) {
        showMessage(animRes, state, msg);
    }

    public void showSuccess(String animRes, String state, String msg, String order) {
        showMessageWithButton(animRes, state, msg, order);
    }

    public void showAmountSuccess(String animRes, String state, String msg, String order) {
        showMessageWithButton(animRes, state, msg, order);
    }

    public void showFailure(String animRes, String state, String msg, String content) {
        showMessageWithAction(animRes, state, msg, content);
    }

    public void showComplete(String animRes, String state, String msg) {
        showMessage(animRes, state, msg);
    }

    /**
     * The only alias that passes the caller's action through, so it alone can hide the button with
     * null or give it a custom label.
     */
    public void showFailureDetail(String animRes, String state, String msg, String order, String action) {
        updateAction(animRes, state, msg, order, action);
    }

    public void showProgress(String animRes, String state, String msg) {
        showLoadingWithSubtitle(animRes, state, msg);
    }

    public void show(String animRes, String state, String msg) {
        showLoadingWithSubtitle(animRes, state, msg);
    }

    public void setContent(String animRes, String state, String msg) {
        showLoadingWithSubtitle(animRes, state, msg);
    }

    public void setContentWithValue(String animRes, String state, String msg) {
        showLoadingWithSubtitle(animRes, state, msg);
    }

    public void showPrompt(String animRes, String state, String msg) {
        showLoadingWithSubtitle(animRes, state, msg);
    }

    public void showStatusWithDetail(String animRes, String state, String msg) {
        showLoadingWithSubtitle(animRes, state, msg);
    }

    public void setContent(String animRes, String state) {
        showLoading(animRes, state);
    }

    public void showStatus(String animRes, String state) {
        showLoading(animRes, state);
    }
}
