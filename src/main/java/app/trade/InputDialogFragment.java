package app.trade;

import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;

import app.actions.FragmentActionListener;

import app.listeners.ClickDispatcher;

import app.net.DialogBuilder;

/**
 * Dialog whose back title, topic and message come from ARG_BACKTITLE, ARG_TITLE and ARG_HINT.
 */
public class InputDialogFragment extends androidx.fragment.app.r_2 {
    public final AppController appController = AppController.getInstance();
    public String title = "";
    public String hint = "";
    public String backTitle = "";

    @Override
    public final void I(View view) {
        appController.activity.onWindowFocusStateChanged(false);
        BaseBundle bundle = this.t_3;
        // Without arguments all three fields keep their "" defaults, so the views show empty text.
        if (bundle != null) {
            title = bundle.getString("ARG_TITLE", "");
            hint = bundle.getString("ARG_HINT", "");
            backTitle = bundle.getString("ARG_BACKTITLE", "");
        }

        final TextView backTitleView = view.findViewById(R.id.dialog_back_title);
        final TextView topicView = view.findViewById(R.id.dialog_topic);
        final TextView messageView = view.findViewById(R.id.dialog_message);
        final View button = view.findViewById(R.id.dialog_btn_close);
        // The close button and the back title share one dispatcher, so both trigger the same
        // action.
        final ClickDispatcher clickHandler = clickListener;
        button.setOnClickListener(clickHandler);
        backTitleView.setOnClickListener(clickHandler);
        backTitleView.setText(backTitle);
        topicView.setText(title);
        messageView.setText(hint);
        DialogBuilder builder = new DialogBuilder(appController.activity, view.findViewById(R.id.dialog_holder));
        builder.mode = 2;
        builder.actionListener = new FragmentActionListener(5, this);
    }

    @Override
    public final View y(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.dialog_input, parent, false);
    }

    /**
     * Field initializers run at construction, before I(), so this listener is always set by the
     * time I() reads it.
     */
    public final ClickDispatcher clickListener = new ClickDispatcher(5, this);
}
