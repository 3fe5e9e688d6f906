/*
 * Keeps nineteen view references handed in by the caller, with one public final field per
 * constructor parameter. It has no aliases and does no lookup of its own. The tab views come in
 * three groups of five (containers, Lottie icons, labels), each named link, mefi, nft, settings
 * and wallet in that alphabetical order. Alongside them sit the root, the overlay, the tab bar and
 * its border image. Unlike a ViewBinding it has no getRoot, so root is read as a field.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding of layout nft (MainActivity): the fragment host, the loading overlay and the five
 * tabs (Wallet, NFT, Mefi, Link, Settings), each with its Lottie icon and label.
 */
public final class NftBinding {
    public final ConstraintLayout root;
    /**
     * Group members pair by name prefix: navLink goes with linkIcon and linkLabel, and likewise
     * for each tab.
     */
    public final ConstraintLayout navLink;
    public final ConstraintLayout navMefi;
    public final ConstraintLayout navNft;
    public final ConstraintLayout navSettings;
    public final ConstraintLayout navWallet;
    public final ConstraintLayout overlay;
    public final ImageView tabBorder;
    public final LottieAnimationView linkIcon;
    public final LottieAnimationView mefiIcon;
    public final LottieAnimationView nftIcon;
    public final LottieAnimationView settingsIcon;
    public final LottieAnimationView walletIcon;
    public final LinearLayout tabBar;
    public final TextView linkLabel;
    public final TextView mefiLabel;
    public final TextView nftLabel;
    public final TextView settingsLabel;
    public final TextView walletLabel;

    /**
     * Seven ConstraintLayouts, five Lottie views and five TextViews come in runs of one type, so
     * swapping two compiles silently; callers must follow this exact order.
     */
    public NftBinding(ConstraintLayout root, ConstraintLayout navLink, ConstraintLayout navMefi, ConstraintLayout navNft,
            ConstraintLayout navSettings, ConstraintLayout navWallet, ConstraintLayout overlay, ImageView tabBorder,
            LottieAnimationView linkIcon, LottieAnimationView mefiIcon, LottieAnimationView nftIcon,
            LottieAnimationView settingsIcon, LottieAnimationView walletIcon, LinearLayout tabBar, TextView linkLabel,
            TextView mefiLabel, TextView nftLabel, TextView settingsLabel, TextView walletLabel) {
        this.root = root;
        this.navLink = navLink;
        this.navMefi = navMefi;
        this.navNft = navNft;
        this.navSettings = navSettings;
        this.navWallet = navWallet;
        this.overlay = overlay;
        this.tabBorder = tabBorder;
        this.linkIcon = linkIcon;
        this.mefiIcon = mefiIcon;
        this.nftIcon = nftIcon;
        this.settingsIcon = settingsIcon;
        this.walletIcon = walletIcon;
        this.tabBar = tabBar;
        this.linkLabel = linkLabel;
        this.mefiLabel = mefiLabel;
        this.nftLabel = nftLabel;
        this.settingsLabel = settingsLabel;
        this.walletLabel = walletLabel;
    }
}
