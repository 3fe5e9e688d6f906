/*
 * A settings screen for Telegram notifications. The screen shows a progress bar while it asks the
 * bot-info endpoint for the current state. It fetches on every resume, and reloadStatus runs the
 * same fetch when the reply callback calls it. A single ClickHandler serves all five buttons, and
 * launch lets that handler start activities through the fragment.
 */
package app.trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.dialog.ProgressDialog;
import app.dispatch.ClickHandler;
import app.net.HttpRequest;
import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;

public class TelegramSettingsFragment extends Fragment {
    public final AppController appController = AppController.getInstance();
    public ConstraintLayout formLayout;
    public ConstraintLayout resultLayout;
    public ImageView iconView;
    public ProgressBar loadingBar;
    public ClickHandler clickListener;
    public String pendingText = "";
    public ProgressDialog telegramRequest = null;

    @Override
    public final void onResume() {
        super.onResume();
        // onViewCreated runs before onResume, so the views loadSettings touches are bound by the
        // time it is first called.
        loadSettings();
    }

    @Override
    public final void onViewCreated(final View rootView, Bundle savedInstanceState) {
        appController.activity.onWindowFocusStateChanged(false);
        formLayout = rootView.findViewById(R.id.telegram_form_lo);
        resultLayout = rootView.findViewById(R.id.telegram_result_lo);
        iconView = rootView.findViewById(R.id.telegram_result_iv);
        loadingBar = rootView.findViewById(R.id.telegram_pb);

        // One handler instance is shared by every button; the handler tells clicks apart by the
        // view it receives.
        clickListener = new ClickHandler(8, this);
        rootView.findViewById(R.id.id_telegram_openinweb).setOnClickListener(clickListener);
        rootView.findViewById(R.id.telegram_notification_btn).setOnClickListener(clickListener);
        rootView.findViewById(R.id.id_telegram_getauthcode).setOnClickListener(clickListener);
        rootView.findViewById(R.id.id_settings_telegram_backImage).setOnClickListener(clickListener);
        rootView.findViewById(R.id.help_btn).setOnClickListener(clickListener);

        // The result icon starts hidden.
        iconView.setVisibility(View.GONE);
    }

    public final void loadSettings() {
        // Only the progress bar shows while the request is pending; both layouts stay hidden until
        // the reply is handled.
        loadingBar.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
        formLayout.setVisibility(View.GONE);
        String url = "https://api.example/v4/bot/info?type=1";
        HttpRequest r = new HttpRequest("FragmentSettingsTelegram");
        appController.getClass();
        // The reply goes to a TelegramCallback bound to this fragment, which it can use to reload
        // or update the views.
        r.execute(0, new TelegramCallback(this, 0), url, "HTTP_APPHASH", null);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                        ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_telegram_settings, container, false);
    }

    /** loadSettings, under the name the reply callback calls. */
    public final void reloadStatus() {
        loadSettings();
    }

    /** startActivity, under the name the click handler calls. */
    public final void launch(android.content.Intent intent) {
        startActivity(intent);
    }
}
