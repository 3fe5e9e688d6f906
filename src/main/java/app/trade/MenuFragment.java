/*
 * Inflates a fixed layout and sends clicks on three of its views to one WelcomeClickListener built
 * with code 1 and this fragment. When the view is created, it first passes false to the activity's
 * onWindowFocusStateChanged.
 */
package app.trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import co.draralix.metawallet.AppController;

import app.dialog.ProgressDialog;

public class MenuFragment extends Fragment {

    public final AppController appController = AppController.getInstance();
    public final app.dispatch.WelcomeClickListener menuClickListener = new app.dispatch.WelcomeClickListener(1, this);
    public ProgressDialog pendingDialog;
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131558452, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        appController.activity.onWindowFocusStateChanged(false);

        // All three views share one listener instance, so telling them apart is left to that
        // listener.
        view.findViewById(2131362253).setOnClickListener(menuClickListener);
        view.findViewById(2131362760).setOnClickListener(menuClickListener);
        view.findViewById(2131361909).setOnClickListener(menuClickListener);

    }



}
