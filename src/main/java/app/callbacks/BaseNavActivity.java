package app.callbacks;

import app.trade.ActionsFragment;
import app.trade.BalanceFragment;
import app.trade.HistoryFragment;
import app.trade.InputDialogFragment;
import app.trade.MenuFragment;
import app.trade.MrC402MeltFragment;
import app.trade.Mrc400Fragment;
import app.trade.MrcDetailFragment;
import app.trade.NftDetailFragment;
import app.trade.NftDetailFragment2;
import app.trade.NftFragment;
import app.trade.SendFragment;
import app.trade.SettingsFragment;
import app.trade.SettingsFragment2;
import app.trade.StoreFragment;
import app.trade.TelegramSettingsFragment;
import app.trade.TokenDetailFragment;
import app.trade.WalletFragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.G_2;
import androidx.fragment.app.r_2;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.activity.DeepLinkActivity;

import java.util.ArrayList;
import java.util.HashMap;

import l.t_2;

/**
 * Base activity for tab and stack navigation. It builds fragments from tag strings, hides the
 * keyboard when a touch leaves a focused text field, and restarts when night mode flips.
 */
public abstract class BaseNavActivity extends f.h {
    public final G_2 fragmentManager;
    public final AppController appController = AppController.getInstance();
    public final AppEventReceiver notificationReceiver = new AppEventReceiver(0, this);
    public androidx.activity.result.c_2 activityResultLauncher;
    public boolean isNightMode;
    /**
     * -1 means no tab has been shown yet, so the first tab navigation always slides forward.
     */
    public int currentFragmentIndex = -1;
    public final HashMap fragmentIndices = new HashMap();
    public MessageListener fragmentHost;
    public View.OnClickListener outsideTouchListener = null;
    /**
     * Starts at 0 so the first back press always shows the toast instead of finishing.
     */
    public Long lastBackPressTime = 0L;

    public BaseNavActivity() {
        ((t_2) s.d).f(
            "androidx:appcompat",
            new f.f_2(this)
        );

        i(new f.g(this));

        // Set in the constructor so the field can be final and is ready before onCreate runs.
        this.fragmentManager = o();
    }

    /**
     * Maps a navigation tag to a new fragment instance. Unknown tags give null, and both navigate
     * methods then do nothing. Tags must match the keys in fragmentIndices for tab ordering to
     * apply.
     */
    public static r_2 createFragment(String tag) {
        switch (tag) {
            case "FragmentLink":
                return new StoreFragment();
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
                return new NftDetailFragment2();
            case "FragmentMRC402Melt":
                return new MrC402MeltFragment();
            case "FragmentSettings":
                return new SettingsFragment();
            case "FragmentSettingsTelegram":
                return new TelegramSettingsFragment();
            case "FragmentSettingsSecurity":
                return new SettingsFragment2();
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

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            int action = ev.getAction();
            // Only ACTION_UP (1) and ACTION_MOVE (2) are checked. WebView inputs are left alone,
            // matched by class name.
            if (action == 1 ||
                action == 2
            ) {
                if (
                    currentFocus instanceof EditText &&
                    !currentFocus.getClass().getName().startsWith("android.webkit.")
                ) {
                    int[] iArr = new int[2];

                    currentFocus.getLocationOnScreen(iArr);

                    float f = (float) iArr[0];
                    float f2 = (float) iArr[1];

                    // Converts the raw screen position into the view's parent coordinates so it
                    // can be compared with getLeft/getTop. Example: a view at left 10 and screen x
                    // 110, touched at raw x 100, gives x = 0, which is outside.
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

                        // Focus is cleared only after the keyboard is hidden. The listener then
                        // receives the view that had focus.
                        currentFocus.clearFocus();

                        if (outsideTouchListener != null) {
                            // Exceptions from the listener are swallowed so the event still
                            // reaches super.dispatchTouchEvent.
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
     * Does nothing for a null view or when the input method service is unavailable.
     */
    public void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService("input_method");
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Deep links get the default back behaviour. The check is on the controller's current
        // activity, not on this one.
        if (appController.activity instanceof DeepLinkActivity) {
            super.onBackPressed();
            return;
        }

        // Two presses within 2000 ms finish the activity. Otherwise the press shows a toast and
        // starts a new 2000 ms window.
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

        // UI_MODE_NIGHT_MASK (48) equals UI_MODE_NIGHT_YES (32) only in dark mode.
        boolean isDarkMode = (configuration.uiMode & 48) == 32;

        // Acts only when the mode actually flips, so other configuration changes don't restart
        // anything.
        if (isNightMode != isDarkMode) {
            isNightMode = isDarkMode;

            if (isNightMode) {
                getTheme().applyStyle(2131951972, true);
                getWindow().getDecorView().setSystemUiVisibility(0);
            } else {
                getTheme().applyStyle(2131951973, true);
                // 8208 sets the light status bar and light navigation bar flags. Dark mode clears
                // both with 0.
                getWindow().getDecorView().setSystemUiVisibility(8208);
            }

            // Relaunches the controller's current activity intent with FLAG_ACTIVITY_NO_ANIMATION
            // (65536), then finishes this activity.
            Intent intent = appController.activity.getIntent();
            intent.addFlags(65536);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        m0.c_2 localBroadcastManager = m0.c_2.a(this);
        IntentFilter filter = new IntentFilter("co.draralix.metawallet.Notification");
        // Register the notification receiver both by receiver and by each of its actions
        synchronized (localBroadcastManager.b) {
            // Both maps stay in step under the lock on b. One record is listed under the receiver
            // and under every action of its filter, and onDestroy removes it from both.
            m0.b_2 record = new m0.b_2(filter, notificationReceiver);
            ArrayList records = (ArrayList) localBroadcastManager.b.get(notificationReceiver);
            if (records == null) {
                records = new ArrayList<>(1);
                localBroadcastManager.b.put(notificationReceiver, records);
            }
            records.add(record);
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList entries = (ArrayList) localBroadcastManager.c.get(action);
                if (entries == null) {
                    entries = new ArrayList<>(1);
                    localBroadcastManager.c.put(action, entries);
                }
                entries.add(record);
            }
        }

        // Tab order that navigateWithDirection uses to choose the slide direction. Only these five
        // tags count as tabs.
        this.fragmentIndices.put("FragmentWallet", 0);
        this.fragmentIndices.put("FragmentNFT", 1);
        this.fragmentIndices.put("FragmentMefi", 2);
        this.fragmentIndices.put("FragmentLink", 3);
        this.fragmentIndices.put("FragmentSettings", 4);

        // Matches isNightMode starting false: light theme and light system bars until a
        // configuration change says otherwise.
        getTheme().applyStyle(2131951973, true);
        getWindow().getDecorView().setSystemUiVisibility(8208);

        D4.t_2 scanQRCodeContract = new D4.t_2(0);
        CctUploadCallback callback = new CctUploadCallback(1, this);

        // The appended counter gives each registration its own key.
        activityResultLauncher = z.c("activity_rq#" + y.getAndIncrement(), this, scanQRCodeContract, callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        m0.c_2 localBroadcastManager = m0.c_2.a(this);
        // Unregister the notification receiver and drop its per-action entries
        synchronized (localBroadcastManager.b) {
            ArrayList records = (ArrayList) localBroadcastManager.b.remove(notificationReceiver);
            if (records != null) {
                // Iterates backwards so removing by index doesn't skip entries. Matching is by
                // receiver identity.
                for (int i = records.size() - 1; i >= 0; i--) {
                    m0.b_2 record = (m0.b_2) records.get(i);
                    record.d = true;
                    for (int j = 0; j < record.a.countActions(); j++) {
                        String action = record.a.getAction(j);
                        ArrayList entries = (ArrayList) localBroadcastManager.c.get(action);
                        if (entries != null) {
                            for (int k = entries.size() - 1; k >= 0; k--) {
                                m0.b_2 entry = (m0.b_2) entries.get(k);
                                if (entry.b == notificationReceiver) {
                                    entry.d = true;
                                    entries.remove(k);
                                }
                            }
                            // Drops the action key once its list is empty so no empty lists are
                            // kept.
                            if (entries.size() <= 0) {
                                localBroadcastManager.c.remove(action);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Hooks for subclasses. The defaults do nothing.
     */
    public void onFragmentsReady() {
    }

    public void onMessageAction(String messageId, String messageText, View.OnClickListener clickListener) {
    }

    public void onPostNavigate() {
    }

    public void onWindowFocusStateChanged(boolean hasFocus) {
    }

    /**
     * Shows the fragment with the forward slide animations and adds it to the back stack under its
     * tag. Does nothing for unknown tags or when fragmentManager.G is set.
     */
    public final void navigateTo(String fragmentName, Bundle args) {
        r_2 fragment = createFragment(fragmentName);

        if (fragment != null) {
            if (!this.fragmentManager.G) {
                androidx.fragment.app.a_2 backStackRecord = new androidx.fragment.app.a_2(this.fragmentManager);

                backStackRecord.b = 2130772000;
                backStackRecord.c = 2130772002;
                backStackRecord.d = 2130771999;
                backStackRecord.e = 2130772003;

                // Arguments are attached only when given. A null bundle leaves the fragment's
                // arguments untouched.
                if (args != null) {
                    fragment.P(args);
                }

                backStackRecord.h(fragment, fragmentName);
                backStackRecord.p = true;

                // If the transaction refuses the back stack, this throws before d(false) runs.
                if (backStackRecord.h) {
                    backStackRecord.g = true;
                    backStackRecord.i = fragmentName;
                    backStackRecord.d(false);

                    // The keyboard is hidden once the transaction has been issued.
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
     * Replaces the fragment without adding to the back stack. A direction of 0 means no animation.
     * For tab tags any other value is recomputed from tab order. Non-tab tags keep the caller's
     * direction and leave currentFragmentIndex unchanged.
     */
    public final void navigateWithDirection(int direction, String fragmentName) {
        r_2 fragment = createFragment(fragmentName);

        if (fragment != null) {
            Integer tabIndex = (Integer) fragmentIndices.get(fragmentName);
            if (tabIndex != null) {
                if (direction != 0) {
                    // Example: on FragmentLink (3), going to FragmentNFT (1) gives -1. Going to
                    // the same or a higher index gives 1.
                    direction = (this.currentFragmentIndex > tabIndex) ? -1 : 1;
                }
                // Updated before the G check, so it changes even if the transaction is then
                // skipped.
                this.currentFragmentIndex = tabIndex;
            }

            if (!this.fragmentManager.G) {
                androidx.fragment.app.a_2 backStackRecord = new androidx.fragment.app.a_2(this.fragmentManager);

                // -1 uses the forward animation ids with the enter/exit pairs swapped. Values
                // other than -1 and 1 set no animations.
                if (direction == -1) {
                    backStackRecord.b = 2130771999;
                    backStackRecord.c = 2130772003;
                    backStackRecord.d = 2130772000;
                    backStackRecord.e = 2130772002;
                } else if (direction == 1) {
                    backStackRecord.b = 2130772000;
                    backStackRecord.c = 2130772002;
                    backStackRecord.d = 2130771999;
                    backStackRecord.e = 2130772003;
                }

                backStackRecord.h(fragment, fragmentName);
                backStackRecord.p = true;
                backStackRecord.d(false);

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
}
