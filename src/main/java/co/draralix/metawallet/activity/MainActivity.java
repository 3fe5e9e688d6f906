/*
 * Runs the main screen, with five tabs that each show a named fragment. onCreate binds the nft
 * layout, gives all five tab containers one shared ClickHandler and restores the last tab id from
 * saved state before calling selectTab. selectTab resets all Lottie icons, labels and bar colours,
 * attaches colour callbacks on its first run, highlights the chosen tab and navigates to its
 * fragment. onStop and onResume share lastPausedTime. With CONFIG_AUTOLOCK on, an absence of more
 * than an hour opens AuthActivity. onResume also clears the app's notifications and refetches data
 * if any were showing.
 */
package co.draralix.metawallet.activity;

import app.callbacks.BaseNavActivity;

import app.dispatch.ClickHandler;

import app.databinding.NftBinding;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;

import app.dispatch.ActivityHolder;

import app.callbacks.MultiRoleCallback;

import repository.RemoteRepository;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBindings;

import co.draralix.metawallet.R;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;

public class MainActivity extends BaseNavActivity {
    /**
     * Passed only to the ClickHandler constructor; it is not a view id and is never compared with
     * selectedFrameId.
     */
    public static final int DEFAULT_TAB = 0;
    /**
     * Built in onCreate; selectTab, the overlay callbacks and the focus callback all read it, so
     * they depend on onCreate having finished binding.
     */
    public NftBinding binding;

    /**
     * Hides the overlay; onPostNavigate below makes the same view visible again.
     */
    @Override
    public final void onFragmentsReady() {
        ((ConstraintLayout) binding.overlay)
                .setVisibility(View.GONE);
    }

    @Override
    public final void onPostNavigate() {
        ((ConstraintLayout) binding.overlay)
                .setVisibility(View.VISIBLE);
    }

    /**
     * A lastPausedTime of -1 marks that no time has been recorded, so the first onResume skips the
     * autolock check. listenersAttached starts true, which here means selectTab still has to add
     * the icon callbacks; selectTab clears it.
     */
    public MainActivity() {
        super();
        lastPausedTime = -1;
        listenersAttached = true;
        // One ClickHandler instance serves all five tab containers. It is created in the
        // constructor, before any view exists.
        navClickListener = new ClickHandler(DEFAULT_TAB, this);
    }

    @Override
    public final void onStop() {
        // The stop time is recorded so the next onResume can measure how long the screen was away.
        lastPausedTime = System.currentTimeMillis();
        super.onStop();
    }

    @Override
    public final void onWindowFocusStateChanged(boolean hasFocus) {
        // The tab bar follows window focus: it is shown while the window has focus and removed
        // from layout while it does not.
        if (hasFocus) {
            ((LinearLayout) binding.tabBar)
                    .setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout) binding.tabBar).setVisibility(View.GONE);
        }
    }

    /**
     * Time in milliseconds from System.currentTimeMillis, written by onStop and at the end of
     * every onResume; -1 until the first write.
     */
    public long lastPausedTime;

    public final ClickHandler navClickListener;
    public boolean listenersAttached;
    /**
     * SRC_IN keeps each icon's shape and replaces its colours with the filter colour.
     */
    public final PorterDuffColorFilter selectedTintFilter = new PorterDuffColorFilter(
            Color.WHITE, PorterDuff.Mode.SRC_IN);

    /**
     * Uses the same raw colour int that selectTab gives the other labels when the Mefi tab is
     * selected.
     */
    public final PorterDuffColorFilter unselectedTintFilter = new PorterDuffColorFilter(
            -3031125, PorterDuff.Mode.SRC_IN);
    // keeps track of the initially selected tab.

    public int selectedFrameId = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent and not attached; setContentView attaches it
        // later.
        View view = getLayoutInflater().inflate(R.layout.nft, null, false);
        ConstraintLayout root = (ConstraintLayout) view;
        // bind the views, remembering the first one that is missing
        int missingId = R.id.mainNavLink;
        ConstraintLayout navLink = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.mainNavLink);
        if (navLink != null) {
            missingId = R.id.mainNavMefi;
            ConstraintLayout navMefi = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.mainNavMefi);
            if (navMefi != null) {
                missingId = R.id.mainNavNFT;
                ConstraintLayout navNft = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.mainNavNFT);
                if (navNft != null) {
                    missingId = R.id.mainNavSettings;
                    ConstraintLayout navSettings = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.mainNavSettings);
                    if (navSettings != null) {
                        missingId = R.id.mainNavWallet;
                        ConstraintLayout navWallet = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.mainNavWallet);
                        if (navWallet != null) {
                            missingId = R.id.mainOverlay;
                            ConstraintLayout overlay = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.mainOverlay);
                            if (overlay != null) {
                                missingId = R.id.dfrag_host_fragment;
                                // The host frame is only checked for presence and is not passed to
                                // NftBinding.
                                if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.dfrag_host_fragment) != null) {
                                    missingId = R.id.tabBorder;
                                    ImageView tabBorder = (ImageView) ViewBindings.findChildViewById(view, R.id.tabBorder);
                                    if (tabBorder != null) {
                                        missingId = R.id.lottieLink;
                                        LottieAnimationView lottieLink = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottieLink);
                                        if (lottieLink != null) {
                                            missingId = R.id.lottieMefi;
                                            LottieAnimationView lottieMefi = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottieMefi);
                                            if (lottieMefi != null) {
                                                missingId = R.id.lottieNft;
                                                LottieAnimationView lottieNft = (LottieAnimationView) ViewBindings.findChildViewById(view,
                                                        R.id.lottieNft);
                                                if (lottieNft != null) {
                                                    missingId = R.id.lottieSettings;
                                                    LottieAnimationView lottieSettings = (LottieAnimationView) ViewBindings.findChildViewById(view,
                                                            R.id.lottieSettings);
                                                    if (lottieSettings != null) {
                                                        missingId = R.id.lottieWallet;
                                                        LottieAnimationView lottieWallet = (LottieAnimationView) ViewBindings.findChildViewById(view,
                                                                R.id.lottieWallet);
                                                        if (lottieWallet != null) {
                                                            missingId = R.id.mainTabBar;
                                                            LinearLayout tabBar = (LinearLayout) ViewBindings.findChildViewById(view,
                                                                    R.id.mainTabBar);
                                                            if (tabBar != null) {
                                                                missingId = R.id.tabTextLink;
                                                                TextView textLink = (TextView) ViewBindings.findChildViewById(view, R.id.tabTextLink);
                                                                if (textLink != null) {
                                                                    missingId = R.id.tabTextMefi;
                                                                    TextView textMefi = (TextView) ViewBindings.findChildViewById(view, R.id.tabTextMefi);
                                                                    if (textMefi != null) {
                                                                        missingId = R.id.tabTextNft;
                                                                        TextView textNft = (TextView) ViewBindings.findChildViewById(view,
                                                                                R.id.tabTextNft);
                                                                        if (textNft != null) {
                                                                            missingId = R.id.tabTextSettings;
                                                                            TextView textSettings = (TextView) ViewBindings.findChildViewById(view,
                                                                                    R.id.tabTextSettings);
                                                                            if (textSettings != null) {
                                                                                missingId = R.id.tabTextWallet;
                                                                                TextView textWallet = (TextView) ViewBindings.findChildViewById(view,
                                                                                        R.id.tabTextWallet);
                                                                                if (textWallet != null) {
                                                                                    // The binding takes nineteen arguments and is built
                                                                                    // only after every lookup succeeded.
                                                                                    binding = new NftBinding(root, navLink, navMefi, navNft,
                                                                                            navSettings, navWallet, overlay, tabBorder,
                                                                                            lottieLink, lottieMefi, lottieNft, lottieSettings,
                                                                                            lottieWallet, tabBar, textLink, textMefi, textNft,
                                                                                            textSettings, textWallet);

                                                                                    setContentView(binding.root);
                                                                                    appController.activity = this;
                                                                                    // The insets listener is attached to the root after
                                                                                    // it becomes the content view.
                                                                                    ViewCompat.setOnApplyWindowInsetsListener(binding.root, new app.callbacks.MultiRoleCallback(4));

                                                                                    ((ConstraintLayout) binding.navWallet).setOnClickListener(navClickListener);
                                                                                    ((ConstraintLayout) binding.navNft).setOnClickListener(navClickListener);
                                                                                    ((ConstraintLayout) binding.navMefi).setOnClickListener(navClickListener);
                                                                                    ((ConstraintLayout) binding.navLink).setOnClickListener(navClickListener);
                                                                                    ((ConstraintLayout) binding.navSettings).setOnClickListener(navClickListener);


                                                                                    // Without saved state, or without a LastFrame key,
                                                                                    // selectedFrameId stays -1 and selectTab falls back
                                                                                    // to the wallet tab.
                                                                                    if (savedInstanceState != null) {
                                                                                        selectedFrameId = savedInstanceState.getInt("LastFrame", -1);
                                                                                    }

                                                                                    // onCreate always ends by selecting a tab, so a
                                                                                    // fragment is requested on every creation.
                                                                                    selectTab(selectedFrameId);
                                                                                    return;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        appController.activity = this;

        long time = System.currentTimeMillis();

// enforces re-authentication if autolock is enabled and the app was away too long.
        if (lastPausedTime > -1 && appController.getBooleanPreference("CONFIG_AUTOLOCK")) {
            // For example, a stop at time t and a resume at t + 3,600,001 ms give a diff of
            // 3,600,001, which exceeds the limit and opens AuthActivity. A diff of exactly
            // 3,600,000 does not.
            long diff = time - lastPausedTime;

// require authentication again after 60 mins
            if (diff > 3600000L) {

                Intent loginIntent = new Intent(this, AuthActivity.class);
                startActivity(loginIntent);
                // There is no return after finish, so the notification handling and the timestamp
                // update below still run.
                finish();
            }
        }

        NotificationManager manager = (NotificationManager) appController.activity.getSystemService(NOTIFICATION_SERVICE);
        // The active notifications are read before cancelAll clears them; otherwise the refresh
        // check below could not tell whether any were showing.
        StatusBarNotification[] notBodies = manager.getActiveNotifications();
        manager.cancelAll();
        // refreshes data if notifications were pending
        if (notBodies != null && notBodies.length > 0) {
            // Two separate RemoteRepository instances fetch app data for the current address and
            // server type, and the account list. Both report to a MultiRoleCallback with role 3.
            new RemoteRepository(1).fetchApp(appController.getCurrentAddress(), appController.getServerType(), new MultiRoleCallback(3));
            new RemoteRepository(1).fetchAccounts(new MultiRoleCallback(3));
        }

        // Resetting the time here means a later resume without an onStop in between measures from
        // this resume.
        lastPausedTime = System.currentTimeMillis();
    }

    /**
     * Selects the tab with the given view id and shows its fragment.
     */
    public final void selectTab(int frameId) {
        // The id is stored first, so onSaveInstanceState keeps it. An id outside the five tab ids
        // matches no branch below: nothing is highlighted and no navigation happens.
        selectedFrameId = frameId;

// resets all tab icons
        binding.walletIcon.cancelAnimation();
        binding.nftIcon.cancelAnimation();
        binding.mefiIcon.cancelAnimation();
        binding.linkIcon.cancelAnimation();
        binding.settingsIcon.cancelAnimation();

        // The flag is cleared before adding, so later calls never add the callbacks twice.
        // KeyPath("**") matches every layer of each animation, and each ActivityHolder gets its
        // own index: wallet 0, nft 1, link 2, settings 3, mefi 4.
        if (listenersAttached) {
            listenersAttached = false;

// attaches the colour filter callbacks to the tab icons once
            binding.walletIcon.addValueCallback(new KeyPath("**"),
                    LottieProperty.COLOR_FILTER,
                    new ActivityHolder(this, 0));
            binding.nftIcon.addValueCallback(new KeyPath("**"),
                    LottieProperty.COLOR_FILTER,
                    new ActivityHolder(this, 1));
            binding.linkIcon.addValueCallback(new KeyPath("**"),
                    LottieProperty.COLOR_FILTER,
                    new ActivityHolder(this, 2));
            binding.settingsIcon.addValueCallback(new KeyPath("**"),
                    LottieProperty.COLOR_FILTER,
                    new ActivityHolder(this, 3));
            binding.mefiIcon.addValueCallback(new KeyPath("**"),
                    LottieProperty.COLOR_FILTER,
                    new ActivityHolder(this, 4));
        }

        ((LottieAnimationView) binding.walletIcon).setProgress(1f);
        ((LottieAnimationView) binding.nftIcon).setProgress(1f);
        ((LottieAnimationView) binding.mefiIcon).setProgress(1f);
        // Each icon is moved to its last frame and then back to frame 0, leaving all five at the
        // start before only the selected one plays.
        binding.linkIcon.setProgress(1f);
        ((LottieAnimationView) binding.settingsIcon).setProgress(1f);

        ((LottieAnimationView) binding.walletIcon).setProgress(0f);
        ((LottieAnimationView) binding.nftIcon).setProgress(0f);
        ((LottieAnimationView) binding.mefiIcon).setProgress(0f);
        binding.linkIcon.setProgress(0f);
        ((LottieAnimationView) binding.settingsIcon).setProgress(0f);

        ((TextView) binding.walletLabel).setTextColor(getColor(R.color.tab_unselectedNew));
        // Every label and the bar and border colours are reset to the unselected defaults, so only
        // the matching branch below recolours its tab.
        binding.nftLabel.setTextColor(getColor(R.color.tab_unselectedNew));
        binding.mefiLabel.setTextColor(getColor(R.color.tab_unselectedNew));
        binding.linkLabel.setTextColor(getColor(R.color.tab_unselectedNew));
        binding.settingsLabel.setTextColor(getColor(R.color.tab_unselectedNew));

        ((LinearLayout) binding.tabBar).setBackgroundColor(getColor(R.color.tab_background));
        binding.tabBorder.setBackgroundColor(getColor(R.color.tab_border));

// defaults to the wallet fragment if there's no previous selected frame.

        if (selectedFrameId == -1) {
            selectedFrameId = R.id.mainNavWallet;
        }
// plays the Wallet tab Lottie icon animation.
        if (selectedFrameId == R.id.mainNavWallet) {
            binding.walletIcon.playAnimation();
            ((TextView) binding.walletLabel).setTextColor(getColor(R.color.tab_selected));

            // Each branch passes -1 and a fragment name to navigateWithDirection; the wallet, NFT,
            // link and settings branches differ only in icon, label and name.
            navigateWithDirection(-1, "FragmentWallet");
            // plays the NFT tab Lottie icon animation.
        } else if (selectedFrameId == R.id.mainNavNFT) {
            binding.nftIcon.playAnimation();
            binding.nftLabel.setTextColor(getColor(R.color.tab_selected));

            navigateWithDirection(-1, "FragmentNFT");
            // the Mefi tab uses its own colour scheme.
        } else if (selectedFrameId == R.id.mainNavMefi) {
            ((TextView) binding.walletLabel).setTextColor(-3031125);
            // Here the other four labels get a raw colour int instead of the tab_unselectedNew
            // resource. The Mefi label uses app_white rather than tab_selected, and the bar and
            // border share another raw int.
            binding.nftLabel.setTextColor(-3031125);
            binding.linkLabel.setTextColor(-3031125);
            binding.settingsLabel.setTextColor(-3031125);

            binding.mefiIcon.playAnimation();


            binding.mefiLabel.setTextColor(getColor(R.color.app_white));

            ((LinearLayout) binding.tabBar).setBackgroundColor(-16248283);
            binding.tabBorder.setBackgroundColor(-16248283);

            navigateWithDirection(-1, "FragmentMefi");
        } else if (selectedFrameId == R.id.mainNavLink) {
            binding.linkIcon.playAnimation();
            binding.linkLabel.setTextColor(getColor(R.color.tab_selected));

            navigateWithDirection(-1, "FragmentLink");
        } else if (selectedFrameId == R.id.mainNavSettings) {
            binding.settingsIcon.playAnimation();
            binding.settingsLabel.setTextColor(getColor(R.color.tab_selected));

            navigateWithDirection(-1, "FragmentSettings");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under LastFrame, the key that onCreate reads back after recreation.
        outState.putInt("LastFrame", selectedFrameId);
    }

    @Override
    public final void onBackPressed() {
        // With fragments on the back stack, back pops one entry. With none, the default back
        // behaviour runs and can close the activity.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            View v = this.getCurrentFocus();
            if (v != null) {
                // Hiding the keyboard needs the focused view's window token, so it is skipped when
                // nothing has focus.
                InputMethodManager imm = (InputMethodManager) this.getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
