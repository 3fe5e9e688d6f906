/*
 * Hosts one fragment container and swaps screens into it by string tag. createFragment turns a tag
 * into a new fragment; navigateTo replaces the container and pushes a back stack entry, while
 * navigateWithDirection switches tabs without one. The tab table in fragmentIndices, filled in
 * onCreate, sets the slide direction, and currentFragmentIndex remembers the last tab. The
 * activity also keeps a local broadcast receiver registered between onCreate and onDestroy,
 * registers a QR scan launcher, applies the day or night theme, and restarts itself when that mode
 * changes. A touch outside a focused text field hides the keyboard, and two Back presses within
 * two seconds finish the activity.
 */
package app.callbacks;

import app.trade.ActionsFragment;
import app.trade.BalanceFragment;
import app.trade.HistoryFragment;
import app.trade.InputDialogFragment;
import app.trade.MenuFragment;
import app.trade.TradeAmountFragment;
import app.trade.Mrc400Fragment;
import app.trade.MrcDetailFragment;
import app.trade.NftDetailFragment;
import app.trade.Mrc402TransferFragment;
import app.trade.NftFragment;
import app.trade.SendFragment;
import app.trade.SettingsFragment;
import app.trade.SecuritySettingsFragment;
import app.trade.LinkFragment;
import app.trade.TelegramSettingsFragment;
import app.trade.TokenDetailFragment;
import app.trade.WalletFragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;
import co.draralix.metawallet.activity.DeepLinkActivity;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

import java.util.HashMap;

public abstract class BaseNavActivity extends AppCompatActivity {
    public final FragmentManager fragmentManager;
    public final AppController appController = AppController.getInstance();
    /**
     * Registered in onCreate for the notification action and unregistered in onDestroy, so it only
     * receives broadcasts between those two calls.
     */
    public final AppEventReceiver notificationReceiver = new AppEventReceiver(0, this);
    /**
     * Null until onCreate, which sets it and scanLauncher to the same launcher.
     */
    public ActivityResultLauncher<ScanOptions> activityResultLauncher;
    /** The name the scan buttons use for activityResultLauncher. */
    public ActivityResultLauncher<ScanOptions> scanLauncher;
    /**
     * Holds the mode of the theme last applied; onConfigurationChanged compares against it, so
     * only a real change between day and night restarts the activity.
     */
    public boolean isNightMode;
    /**
     * -1 means no tab has been shown yet, so the first tab switch (to any index of 0 or more)
     * slides forward.
     */
    public int currentFragmentIndex = -1;
    /**
     * Raw map from tag to tab position 0 to 4, filled in onCreate; a tag missing from it is not a
     * tab and leaves currentFragmentIndex unchanged.
     */
    public final HashMap fragmentIndices = new HashMap();
    public MessageListener fragmentHost;
    /**
     * Optional callback run after a touch outside the focused field has cleared its focus; it
     * receives the view that lost focus, and any exception it throws is swallowed.
     */
    public View.OnClickListener outsideTouchListener = null;
    /**
     * Time in milliseconds of the last Back press that showed the exit toast; 0 means none yet.
     */
    public Long lastBackPressTime = 0L;

    public BaseNavActivity() {
/* Left out of the build: copies library internals (README, "Left out of the build").
        ((t_2) s.d).f(
            "androidx:appcompat",
            new f.f_2(this)
        );

        i(new f.g(this));

*/
        // Set in the constructor so the field can be final and is ready before onCreate runs.
        this.fragmentManager = getSupportFragmentManager();
    }

    /**
     * Returns a new fragment for each known tag and null for any other, which callers treat as
     * nothing to show. A null tag throws NullPointerException from the string switch. The same tag
     * becomes the transaction tag and back stack name, so it must match a case exactly, including
     * case.
     */
    public static Fragment createFragment(String tag) {
        switch (tag) {
            case "FragmentLink":
                return new LinkFragment();
            case "FragmentPIN":
                return new InputDialogFragment();
            case "FragmentWallet":
                return new WalletFragment();
            case "FragmentNFT":
                return new NftFragment();
            case "FragmentTransfer":
                return new SendFragment();
            case "FragmentMRC400":
                return new Mrc400Fragment();
            case "FragmentMRC401":
                return new MrcDetailFragment();
            case "FragmentMRC402":
                return new NftDetailFragment();
            case "FragmentMRC402Transfer":
                return new Mrc402TransferFragment();
            case "FragmentMRC402Melt":
                return new TradeAmountFragment();
            case "FragmentSettings":
                return new SettingsFragment();
            case "FragmentSettingsTelegram":
                return new TelegramSettingsFragment();
            case "FragmentSettingsSecurity":
                return new SecuritySettingsFragment();
            case "FragmentSettingsLicense":
                return new ActionsFragment();
            case "FragmentSettingsAddrBookMgr":
                return new HistoryFragment();
            case "FragmentDeviceReset":
                return new MenuFragment();
            case "FragmentWalletView":
                return new TokenDetailFragment();
            case "FragmentMefi":
                return new BalanceFragment();

            default:
                return null;
        }
    }

    /**
     * Checks each touch before normal dispatch and always passes the event on to super, so the
     * touch still reaches its target even when it also dismisses the keyboard.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            int action = ev.getAction();
            // 1 and 2 are MotionEvent.ACTION_UP and ACTION_MOVE, so the check runs when a finger
            // lifts or drags, not on the first press.
            if (action == 1 ||
                action == 2
            ) {
                // Only EditText fields qualify, and EditText subclasses from the android.webkit
                // package are skipped.
                if (
                    currentFocus instanceof EditText &&
                    !currentFocus.getClass().getName().startsWith("android.webkit.")
                ) {
                    int[] iArr = new int[2];

                    currentFocus.getLocationOnScreen(iArr);

                    float f = (float) iArr[0];
                    float f2 = (float) iArr[1];

                    // Converts the raw screen point into the view's parent coordinates. Example: a
                    // view at screen x 100 with left 20, touched at raw x 150, gives 150 + 20 -
                    // 100 = 70, which is inside if 70 lies between left and right.
                    float x = (ev.getRawX() + ((float) currentFocus.getLeft())) - f;
                    float y = (ev.getRawY() + ((float) currentFocus.getTop())) - f2;

                    if (
                        x < ((float) currentFocus.getLeft()) ||
                        x > ((float) currentFocus.getRight()) ||
                        y < ((float) currentFocus.getTop()) ||
                        y > ((float) currentFocus.getBottom())
                    ) {
                        if (getWindow() != null) {
                            getWindow().getDecorView();
                            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
                            if (inputMethodManager != null) {
                                inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                            }
                        }

                        // Focus is cleared before the listener runs, so the listener sees the view
                        // already unfocused.
                        currentFocus.clearFocus();

                        if (outsideTouchListener != null) {
                            try {
                                outsideTouchListener.onClick(currentFocus);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Does nothing for a null view; otherwise it hides the keyboard through the view's own context
     * and window token.
     */
    public void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService("input_method");
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Inside a DeepLinkActivity, Back behaves normally. Elsewhere the first press shows a toast
     * and records the time, and a second press within 2000 ms finishes the activity instead of
     * popping the fragment back stack. Example: presses at t = 0 and t = 1500 exit; at t = 0 and t
     * = 2500 the second press only shows the toast again.
     */
    @Override
    public void onBackPressed() {
        if (appController.activity instanceof DeepLinkActivity) {
            super.onBackPressed();
            return;
        }

        if (System.currentTimeMillis() <= lastBackPressTime + 2000) {
            finish();
        } else {
            appController.showToastById(2131886249);
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

        // uiMode & 48 keeps the UI_MODE_NIGHT bits, and 32 is UI_MODE_NIGHT_YES.
        boolean isDarkMode = (configuration.uiMode & 48) == 32;

        // Other configuration changes only reach super; a change of night mode updates the flag,
        // applies the matching theme and relaunches.
        if (isNightMode != isDarkMode) {
            isNightMode = isDarkMode;

            if (isNightMode) {
                getTheme().applyStyle(2131951972, true);
                getWindow().getDecorView().setSystemUiVisibility(0);
            } else {
                getTheme().applyStyle(2131951973, true);
                getWindow().getDecorView().setSystemUiVisibility(8208);
            }

            // Relaunches with the intent of appController.activity, which need not be this
            // activity; 65536 is FLAG_ACTIVITY_NO_ANIMATION, so the restart shows no transition.
            Intent intent = appController.activity.getIntent();
            intent.addFlags(65536);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Registers the receiver, fills the tab table, applies the theme, then creates the scan
     * launcher. registerForActivityResult has to run while the activity is being created, before
     * it starts, so the launcher is registered here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter("co.draralix.metawallet.Notification");
        localBroadcastManager.registerReceiver(notificationReceiver, filter);

        // Tab order left to right; navigateWithDirection compares these positions to choose the
        // slide direction.
        this.fragmentIndices.put("FragmentWallet", 0);
        this.fragmentIndices.put("FragmentNFT", 1);
        this.fragmentIndices.put("FragmentMefi", 2);
        this.fragmentIndices.put("FragmentLink", 3);
        this.fragmentIndices.put("FragmentSettings", 4);

        // Matches isNightMode to the current configuration: dark theme and bars in dark mode,
        // light theme and light system bars otherwise.
        isNightMode = (getResources().getConfiguration().uiMode & 48) == 32;
        if (isNightMode) {
            getTheme().applyStyle(R.style.AppTheme_Night, true);
            getWindow().getDecorView().setSystemUiVisibility(0);
        } else {
            getTheme().applyStyle(R.style.AppTheme_Day, true);
            getWindow().getDecorView().setSystemUiVisibility(8208);
        }

        ScanContract scanQRCodeContract = new ScanContract();
        // Receives the scan result and is given this activity.
        CctUploadCallback callback = new CctUploadCallback(1, this);

        activityResultLauncher = scanLauncher = registerForActivityResult(scanQRCodeContract, callback);
    }

    /**
     * Unregisters the receiver from onCreate, so the broadcast manager no longer holds this
     * activity once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.unregisterReceiver(notificationReceiver);
    }

    public void onFragmentsReady() {
    }

    public void onMessageAction(String messageId, String messageText, View.OnClickListener clickListener) {
    }

    public void onPostNavigate() {
    }

    /**
     * Empty here; the four visibility setters and setOverlayMode call it with their flag, so a
     * subclass override decides what the flag does.
     */
    public void onWindowFocusStateChanged(boolean hasFocus) {
    }

    /**
     * Shows the fragment with the forward slide animations and adds it to the back stack under its
     * tag. Does nothing for unknown tags or once the fragment manager has saved its state.
     */
    public final void navigateTo(String fragmentName, Bundle args) {
        Fragment fragment = createFragment(fragmentName);

        if (fragment != null) {
            // A commit after the state is saved would throw, so the call is dropped without
            // effect.
            if (!this.fragmentManager.isStateSaved()) {
                FragmentTransaction backStackRecord = this.fragmentManager.beginTransaction();

                // Enter and exit slide the new screen in from the right; the pop pair reverses
                // this when Back returns.
                backStackRecord.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);

                if (args != null) {
                    // Arguments are set before the transaction is committed, so the fragment has
                    // them when it is created.
                    fragment.setArguments(args);
                }

                // replace removes whatever is in the host container, and the tag lets
                // findFragmentByTag locate the new fragment.
                backStackRecord.replace(R.id.dfrag_host_fragment, fragment, fragmentName);
                backStackRecord.setReorderingAllowed(true);

                // If the transaction refuses the back stack, this throws before commit runs.
                if (backStackRecord.isAddToBackStackAllowed()) {
                    // The back stack name is the tag, so a pop by that name can return to this
                    // entry.
                    backStackRecord.addToBackStack(fragmentName);
                    backStackRecord.commit();

                    // Hides a keyboard left open by the previous screen, using the focused view's
                    // window token.
                    View currentFocus = getCurrentFocus();
                    if (currentFocus != null) {
                        InputMethodManager inputMethodManager =
                            (InputMethodManager) getBaseContext().getSystemService("input_method");
                        inputMethodManager.hideSoftInputFromWindow(
                            currentFocus.getWindowToken(), 0
                        );
                    }
                } else {
                    throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
                }
            }
        }
    }

    /**
     * Switches tabs without adding to the back stack, so Back does not return to the previous tab.
     * A direction of 0 means no animation. For a tab tag, any other direction is recomputed from
     * the tab order; for a non-tab tag it is used as given, and values other than -1 and 1 give no
     * animation.
     */
    public final void navigateWithDirection(int direction, String fragmentName) {
        Fragment fragment = createFragment(fragmentName);

        if (fragment != null) {
            Integer tabIndex = (Integer) fragmentIndices.get(fragmentName);
            if (tabIndex != null) {
                if (direction != 0) {
                    // Moving to a lower index slides left (-1), otherwise right (1), including the
                    // same tab. Example: current 3 (FragmentLink) to FragmentWallet (0) gives -1.
                    direction = (this.currentFragmentIndex > tabIndex) ? -1 : 1;
                }
                // Updated before the saved-state check, so it changes even if the transaction is
                // then skipped.
                this.currentFragmentIndex = tabIndex;
            }

            if (!this.fragmentManager.isStateSaved()) {
                FragmentTransaction backStackRecord = this.fragmentManager.beginTransaction();

                if (direction == -1) {
                    backStackRecord.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left);
                } else if (direction == 1) {
                    backStackRecord.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                }

                backStackRecord.replace(R.id.dfrag_host_fragment, fragment, fragmentName);
                backStackRecord.setReorderingAllowed(true);
                // Committed without addToBackStack, so the previous tab's fragment is removed, not
                // kept for Back.
                backStackRecord.commit();

                View currentFocus = getCurrentFocus();
                if (currentFocus != null) {
                    InputMethodManager inputMethodManager =
                        (InputMethodManager) getBaseContext().getSystemService("input_method");
                    inputMethodManager.hideSoftInputFromWindow(
                        currentFocus.getWindowToken(), 0
                    );
                }
            }
        }
    }

    /* Names the fragments and dialogs call these members by. */

    public final void openFragment(String fragmentName, Bundle args) {
        navigateTo(fragmentName, args);
    }

    public final void showFragment(String fragmentName, Bundle args) {
        navigateTo(fragmentName, args);
    }

    public final void showFragment(int direction, String fragmentName) {
        navigateWithDirection(direction, fragmentName);
    }

    /**
     * The four visibility setters all forward the same flag to the same hook and differ only in
     * name.
     */
    public final void setNavigationVisible(boolean visible) {
        onWindowFocusStateChanged(visible);
    }

    public final void showNavigation(boolean visible) {
        onWindowFocusStateChanged(visible);
    }

    public final void setMenuVisible(boolean visible) {
        onWindowFocusStateChanged(visible);
    }

    public final void setBottomMenuVisible(boolean visible) {
        onWindowFocusStateChanged(visible);
    }

    /** The Mefi tab shows the tab bar as the other tabs do. */
    public final void setOverlayMode(boolean visible) {
        onWindowFocusStateChanged(visible);
    }

    public final void showLoading() {
        // Does nothing unless a subclass overrides onPostNavigate.
        onPostNavigate();
    }

    /** Shows the wallet (after the result popup of a transaction request is closed). */
    public final void showAccount() {
        // Pushes a new wallet fragment onto the back stack rather than popping back to an existing
        // one.
        navigateTo("FragmentWallet", null);
    }

    /**
     * A message with an OK button; closing it (OK, Back or a touch outside) runs cancelListener.
     */
    public final void showAlert(String title, String message, DialogInterface.OnCancelListener cancelListener) {
        // Pressing OK calls the same listener's onCancel, so cancelListener must not be null.
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> cancelListener.onCancel(dialog))
                .setOnCancelListener(cancelListener).show();
    }
}
