/*
 * Supplies a small fragment that inflates a fixed layout and, once its view exists, sends taps on
 * six of its views to one ClickHandler that holds this fragment.
 */
package app.trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dialog.WebViewDialog;
import app.dispatch.ClickHandler;

import co.draralix.metawallet.AppController;

public class ActionsFragment extends androidx.fragment.app.Fragment {
    /**
     * Taken once per fragment instance; onViewCreated() uses its activity before any listener is
     * attached.
     */
    public final AppController appController = AppController.getInstance();
    public ClickHandler clickListener = null;
    public WebViewDialog dialog = null;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        appController.activity.onWindowFocusStateChanged(false);
        // All six views share one listener of kind 7; each call to onViewCreated() builds a new one.
        clickListener = new ClickHandler(7, this);
        view.findViewById(2131362900).setOnClickListener(clickListener);
        view.findViewById(2131362322).setOnClickListener(clickListener);
        view.findViewById(2131362902).setOnClickListener(clickListener);
        view.findViewById(2131362903).setOnClickListener(clickListener);
        view.findViewById(2131362901).setOnClickListener(clickListener);
        view.findViewById(2131362904).setOnClickListener(clickListener);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to group
        // itself; passing group still lets the root's layout parameters be resolved.
        return inflater.inflate(2131558464, group, false);
    }

    /** The context the licence pages open in. */
    public final android.content.Context getHostContext() {
        return getContext();
    }
}
