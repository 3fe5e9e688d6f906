package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of the Wallet tab layout (0x7f0d0045, WalletFragment): header with the wallet
 * icon, alias editor, address and network, the selected token's balance, the refresh animation,
 * and the token and history lists under a TabLayout. The second names below are the ones the
 * helper classes use for the same views.
 */
public final class WalletBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final AppBarLayout appBar;
    public final ConstraintLayout assetLayout;
    public final ConstraintLayout walletContentLayout;
    public final EditText editText;
    public final EditText nameEdit;
    public final ImageView walletIcon;
    public final ImageView qrCodeScan;
    public final ImageView addressIcon;
    public final ImageView nameEditIcon;
    public final ImageView editCloseIcon;
    public final ImageView shareNameBtn;
    public final ImageView tokenTypeIcon;
    public final ImageView tokenSwitchIcon;
    public final LottieAnimationView walletAssetAnim;
    public final RecyclerView tokenRecycler;
    public final RecyclerView transferRecycler;
    public final TabLayout tabLayout;
    public final TextView networkText;
    public final TextView balanceText;
    public final TextView addressText;
    public final TextView nameText;
    public final TextView networkLabelText;
    public final TextView symbolText;
    public final TextView fiatValueText;

    /** The search field. */
    public final EditText inputText;
    /** The alias editor. */
    public final EditText nameInput;
    public final EditText aliasInput;
    /** The button that clears the search field. */
    public final ImageView clearButton;
    /** The edit / confirm icon of the alias editor. */
    public final ImageView editIcon;
    /** The close icon shown while the alias is edited. */
    public final ImageView editControls;
    public final ImageView cancelIcon;
    /** The refresh animation. */
    public final LottieAnimationView animation;
    /** Shown as the bar collapses: the alias and the network label. */
    public final TextView collapsedTitle;
    public final TextView collapsedInfo;
    /** Hidden as the bar collapses: the wallet icon and the copy-address icon. */
    public final ImageView expandedIcon;
    public final ImageView expandedAction;

    public WalletBinding(CoordinatorLayout rootView, AppBarLayout appBar, ConstraintLayout assetLayout,
            ConstraintLayout walletContentLayout, EditText editText, EditText nameEdit, ImageView nameEditIcon,
            ImageView qrCodeScan, ImageView walletIcon, ImageView addressIcon, ImageView editCloseIcon,
            ImageView shareNameBtn, ImageView tokenTypeIcon, ImageView tokenSwitchIcon,
            LottieAnimationView walletAssetAnim, RecyclerView tokenRecycler, RecyclerView transferRecycler,
            TabLayout tabLayout, TextView networkText, TextView balanceText, TextView addressText,
            TextView nameText, TextView networkLabelText, TextView symbolText, TextView fiatValueText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.assetLayout = assetLayout;
        this.walletContentLayout = walletContentLayout;
        this.editText = editText;
        this.nameEdit = nameEdit;
        this.walletIcon = walletIcon;
        this.qrCodeScan = qrCodeScan;
        this.addressIcon = addressIcon;
        this.nameEditIcon = nameEditIcon;
        this.editCloseIcon = editCloseIcon;
        this.shareNameBtn = shareNameBtn;
        this.tokenTypeIcon = tokenTypeIcon;
        this.tokenSwitchIcon = tokenSwitchIcon;
        this.walletAssetAnim = walletAssetAnim;
        this.tokenRecycler = tokenRecycler;
        this.transferRecycler = transferRecycler;
        this.tabLayout = tabLayout;
        this.networkText = networkText;
        this.balanceText = balanceText;
        this.addressText = addressText;
        this.nameText = nameText;
        this.networkLabelText = networkLabelText;
        this.symbolText = symbolText;
        this.fiatValueText = fiatValueText;
        this.inputText = editText;
        this.nameInput = nameEdit;
        this.aliasInput = nameEdit;
        this.clearButton = shareNameBtn;
        this.editIcon = nameEditIcon;
        this.editControls = editCloseIcon;
        this.cancelIcon = editCloseIcon;
        this.animation = walletAssetAnim;
        this.collapsedTitle = nameText;
        this.collapsedInfo = networkLabelText;
        this.expandedIcon = walletIcon;
        this.expandedAction = addressIcon;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
