/*
 * Shows an input-style dialog screen whose back label, topic and message come from the
 * ARG_BACKTITLE, ARG_TITLE and ARG_HINT arguments. onCreateView inflates dialog_input, then
 * onViewCreated fills the three labels and attaches the shared click handler to the cancel view
 * and the back label. It then sets up a DialogBuilder on the dialog_holder view in mode 2, with a
 * kind-5 action listener tied to this fragment.
 */
package app.trade;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;

import app.listeners.FragmentActionListener;

import app.dispatch.ClickHandler;

import app.net.DialogBuilder;

public class InputDialogFragment extends androidx.fragment.app.Fragment {
    public final AppController appController = AppController.getInstance();
    public String title = "";
    public String hint = "";
    public String backTitle = "";

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        appController.activity.onWindowFocusStateChanged(false);
        BaseBundle bundle = getArguments();
        // Without arguments the three strings keep their empty defaults, so the labels are set to
        // empty text rather than left as laid out.
        if (bundle != null) {
            title = bundle.getString("ARG_TITLE", "");
            hint = bundle.getString("ARG_HINT", "");
            backTitle = bundle.getString("ARG_BACKTITLE", "");
        }

        final TextView backTitleView = view.findViewById(R.id.id_ctoken_backImage);
        final TextView topicView = view.findViewById(R.id.dialog_topic);
        final TextView messageView = view.findViewById(R.id.dialog_message);
        final View button = view.findViewById(R.id.id_ctok_cancel);
        final ClickHandler clickHandler = clickListener;
        // The cancel view and the back label share one handler, so both clicks go to the same
        // kind-5 handler.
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
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_input, parent, false);
    }

    /**
     * Field initializers run at construction, before onViewCreated(), so this listener is always set by the
     * time onViewCreated() reads it.
     */
    public final ClickHandler clickListener = new ClickHandler(5, this);
}
