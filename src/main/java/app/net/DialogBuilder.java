package app.net;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.dispatch.ClickHandler;

import co.draralix.metawallet.R;

/**
 * The 6-digit PIN pad (and the fingerprint icon above it) inside a container view. The keys are
 * handled by ClickHandler kind 1; a complete PIN goes to the listener.
 */
public final class DialogBuilder implements View.OnClickListener {

    /** The PIN listener. Callers set it as listener, actionListener or callback. */
    public PinListener listener;
    public PinListener actionListener;
    public PinListener callback;

    public final Context context;
    public final ImageView[] dots = new ImageView[6];
    public final ImageView clearIcon;
    public final View hintView;
    public final TextView errorView;
    public final TextView titleView;
    public final ImageView iconView;
    public final ClickHandler keypad = new ClickHandler(1, this);

    /**
     * 1 hands the PIN to the listener at once; 2 asks for it twice (a new PIN).
     */
    public int mode = 1;
    public String entered = "";
    public int step = 0;
    public String firstPin;
    public int count = 0;
    public boolean cancelable = true;
    public boolean active = false;
    public boolean iconShown = false;

    private static final int[] KEY_IDS = {
            R.id.id_pin_bt_0, R.id.id_pin_bt_1, R.id.id_pin_bt_2, R.id.id_pin_bt_3, R.id.id_pin_bt_4,
            R.id.id_pin_bt_5, R.id.id_pin_bt_6, R.id.id_pin_bt_7, R.id.id_pin_bt_8, R.id.id_pin_bt_9,
            R.id.id_pin_bt_backspace, R.id.id_pin_bt_cancel, R.id.id_text_forgetpin};
    private static final int[] DOT_IDS = {
            R.id.id_pin_dot_1, R.id.id_pin_dot_2, R.id.id_pin_dot_3,
            R.id.id_pin_dot_4, R.id.id_pin_dot_5, R.id.id_pin_dot_6};

    public DialogBuilder(Context context, View container) {
        this.context = context;
        // A container without the pad gets it inflated.
        if (container.findViewById(R.id.id_pin_bt_backspace) == null && container instanceof ViewGroup) {
            LayoutInflater.from(context).inflate(R.layout.view_pin_pad, (ViewGroup) container, true);
        }
        for (int id : KEY_IDS) {
            container.findViewById(id).setOnClickListener(this);
        }
        for (int i = 0; i < DOT_IDS.length; i++) {
            dots[i] = container.findViewById(DOT_IDS[i]);
        }
        this.clearIcon = container.findViewById(R.id.id_pin_bt_backspace);
        this.hintView = container.findViewById(R.id.id_text_forgetpin);
        this.errorView = container.findViewById(R.id.id_pin_error);
        this.titleView = container.findViewById(R.id.id_pin_title);
        this.iconView = container.findViewById(R.id.id_pin_fingerprint);
        refresh();
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            listener = actionListener != null ? actionListener : callback;
        }
        keypad.onClick(v);
    }

    /** Empties the input: no digit, no filled dot, no clear icon. */
    public void clear() {
        entered = "";
        for (ImageView dot : dots) {
            dot.setBackgroundResource(R.drawable.pin_dot_empty);
        }
        clearIcon.setVisibility(View.INVISIBLE);
    }

    public void resetInput() {
        clear();
    }

    /** Back to the first step with an empty input. */
    public void refresh() {
        clear();
        step = 0;
        firstPin = null;
        hintView.setVisibility(View.GONE);
        titleView.setText(R.string.pin_pad_title);
    }

    public void close() {
        refresh();
        errorView.setVisibility(View.GONE);
    }

    public void showError(String message) {
        errorView.setText(message);
        errorView.setVisibility(message.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void showConfirm() {
        titleView.setText(R.string.pin_pad_confirm);
    }
}
