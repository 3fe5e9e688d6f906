/*
 * Holds direct references to the views of one inflated layout so callers reach them without
 * looking them up again. The constructor takes each view once and copies several of them into more
 * than one public field, so two or three names can point at one object, as appBar and appbar do,
 * or shareButton, ivSearchClear and clearButton. Because the aliases share one instance, a change
 * to visibility, text or listener made through one name shows through every other name for that
 * view. getRoot returns the coordinator layout given as the first constructor argument.
 */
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

/**
 * View binding of the NFT tab layout (0x7f0d003d, NftFragment). Several fields name the same view
 * under the names its listeners use.
 */
public final class NftBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which ViewBinding callers use to place the whole
     * layout.
     */
    private final CoordinatorLayout rootView;
    public final AppBarLayout appBar;
    /**
     * Same object as appBar; both are filled from the single appBar constructor argument.
     */
    public final AppBarLayout appbar;
    public final ConstraintLayout bottomPanel;
    public final CoordinatorLayout content;
    public final EditText searchEdit;
    public final EditText etSearch;
    public final EditText nameEdit;
    public final EditText etName;
    public final EditText aliasInput;
    public final ImageView walletImage;
    public final ImageView expandedIcon;
    public final ImageView searchButton;
    public final ImageView copyButton;
    public final ImageView expandedAction;
    public final ImageView editNameButton;
    public final ImageView ivEditName;
    public final ImageView editIcon;
    public final ImageView nameEditPanel;
    public final ImageView editActions;
    public final ImageView cancelIcon;
    public final ImageView shareButton;
    public final ImageView ivSearchClear;
    public final ImageView clearButton;
    public final ImageView menuButton;
    public final ImageView scanButton;
    public final LottieAnimationView animationView;
    public final LottieAnimationView animation;
    public final RecyclerView recyclerView;
    public final TextView networkText;
    public final TextView addressText;
    public final TextView aliasText;
    public final TextView collapsedTitle;
    public final TextView networkTextSmall;
    public final TextView collapsedInfo;

    /**
     * Takes each distinct view once and fills the alias fields from these arguments, so adding an
     * alias needs only a new assignment, not a new parameter.
     */
    public NftBinding(CoordinatorLayout rootView, AppBarLayout appBar, ConstraintLayout bottomPanel,
            CoordinatorLayout content, EditText searchEdit, EditText nameEdit, ImageView walletImage,
            ImageView searchButton, ImageView copyButton, ImageView editNameButton, ImageView nameEditPanel,
            ImageView shareButton, ImageView menuButton, ImageView scanButton, LottieAnimationView animationView,
            RecyclerView recyclerView, TextView networkText, TextView addressText, TextView aliasText,
            TextView networkTextSmall) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.appbar = appBar;
        this.bottomPanel = bottomPanel;
        this.content = content;
        this.searchEdit = searchEdit;
        this.etSearch = searchEdit;
        this.nameEdit = nameEdit;
        this.etName = nameEdit;
        // nameEdit is stored under three names, so etName, aliasInput and nameEdit all refer to
        // one EditText.
        this.aliasInput = nameEdit;
        this.walletImage = walletImage;
        this.expandedIcon = walletImage;
        this.searchButton = searchButton;
        this.copyButton = copyButton;
        this.expandedAction = copyButton;
        this.editNameButton = editNameButton;
        this.ivEditName = editNameButton;
        this.editIcon = editNameButton;
        this.nameEditPanel = nameEditPanel;
        this.editActions = nameEditPanel;
        // The nameEditPanel argument also fills editActions and cancelIcon, so hiding cancelIcon
        // hides the view that nameEditPanel names.
        this.cancelIcon = nameEditPanel;
        this.shareButton = shareButton;
        this.ivSearchClear = shareButton;
        this.clearButton = shareButton;
        this.menuButton = menuButton;
        this.scanButton = scanButton;
        this.animationView = animationView;
        this.animation = animationView;
        this.recyclerView = recyclerView;
        this.networkText = networkText;
        this.addressText = addressText;
        this.aliasText = aliasText;
        this.collapsedTitle = aliasText;
        this.networkTextSmall = networkTextSmall;
        // networkTextSmall doubles as collapsedInfo, so text set through either field appears in
        // the same TextView.
        this.collapsedInfo = networkTextSmall;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
