/*
 * Drives a screen made of several pages that all live in one inflated layout and are switched by
 * changing their visibility. showOnly hides the top-level page layouts and then reveals one of
 * them. selectedId records the currently selected page id, which onBackPressed maps to its parent
 * page. One shared WelcomeClickListener receives clicks from the buttons and option layouts.
 * onCreate also sets up a sheet bound to sheetLayout, a ProgressPopup and a QrAddressInput inside
 * the scroll view, and stores CONFIG_AUTOLOCK as true.
 */
package co.draralix.metawallet.activity;

import app.binding.WelcomeBinding;

import app.callbacks.BaseNavActivity;

import app.dispatch.FocusChangeListener;
import app.dispatch.WelcomeCallbacks;
import app.dispatch.WelcomeClickListener;

import app.dialog.ConfirmListener;
import app.dialog.ProgressPopup;

import app.layout.IncludedLayoutBinding;

import app.net.DialogBuilder;
import app.net.QrAddressInput;

import androidx.viewbinding.ViewBindings;

import library.version.TaggedWrapper;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class WelcomeActivity extends BaseNavActivity {

    public static final int defaultMode = 0;

    /**
     * Holds the view id of the selected page, or 0; onBackPressed resets it to 0 after every
     * press.
     */
    public int selectedId;
    public WelcomeBinding binding;
    public DialogBuilder sheet;
    public String pendingState;
    public ProgressPopup biometricHelper;
    public QrAddressInput pinInput;
    /**
     * A single instance, created with this activity, is attached to all eight clickable views in
     * onCreate.
     */
    public final WelcomeClickListener clickListener = new WelcomeClickListener(0, this);

    /**
     * Only these five layouts are hidden, and the two sub-page layouts keep their visibility;
     * hiding happens first so that a passed layout from this list still ends up visible.
     */
    public final void showOnly(View view) {
        binding.startPageLayout.setVisibility(View.GONE);
        binding.choicePageLayout.setVisibility(View.GONE);
        binding.thirdSubPageLayout.setVisibility(View.GONE);
        binding.sheetLayout.setVisibility(View.GONE);
        binding.extraPageLayout.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * The ids match the layouts found in onCreate: 2131362051 is choicePageLayout, so Back returns
     * to the start page and closes the sheet, while the three sub-page ids lead back to
     * choicePageLayout; any other id falls through to the default Back behaviour.
     */
    @Override
    public final void onBackPressed() {
        // Return to the parent page of the selected one
        if (selectedId == 2131362051) {
            showOnly(binding.startPageLayout);
            sheet.close();
        }
        else if (selectedId == 2131362055) showOnly(binding.choicePageLayout);
        else if (selectedId == 2131362053) showOnly(binding.choicePageLayout);
        else if (selectedId == 2131362052) showOnly(binding.choicePageLayout);
        else super.onBackPressed();

        // For example, Back on a sub page shows the choice page and sets 0 here, so a second Back
        // reaches super.onBackPressed unless a click sets selectedId again.
        selectedId = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The root is a FrameLayout, which becomes the binding root and the content view.
        View root = getLayoutInflater().inflate(2131558432, null, false);
        Button firstButton = (Button) requireView(root, 2131361930);
        Button secondButton = (Button) requireView(root, 2131361931);
        Button thirdButton = (Button) requireView(root, 2131361932);
        ConstraintLayout firstOptionLayout = (ConstraintLayout) requireView(root, 2131362047);
        ConstraintLayout secondOptionLayout = (ConstraintLayout) requireView(root, 2131362048);
        ConstraintLayout extraPageLayout = (ConstraintLayout) requireView(root, 2131362049);
        ConstraintLayout startPageLayout = (ConstraintLayout) requireView(root, 2131362050);
        ConstraintLayout choicePageLayout = (ConstraintLayout) requireView(root, 2131362051);
        ConstraintLayout firstSubPageLayout = (ConstraintLayout) requireView(root, 2131362052);
        ConstraintLayout secondSubPageLayout = (ConstraintLayout) requireView(root, 2131362053);
        ConstraintLayout sheetLayout = (ConstraintLayout) requireView(root, 2131362054);
        ConstraintLayout thirdSubPageLayout = (ConstraintLayout) requireView(root, 2131362055);
        // These lookups and the IncludedLayoutBinding.bind calls below only check that the views
        // exist; their results are discarded.
        requireView(root, 2131362185);
        IncludedLayoutBinding.bind(requireView(root, 2131362208));
        IncludedLayoutBinding.bind(requireView(root, 2131362209));
        requireView(root, 2131362220);
        requireView(root, 2131362221);
        requireView(root, 2131362355);
        requireView(root, 2131362356);
        requireView(root, 2131362357);
        requireView(root, 2131362358);
        ScrollView scrollView = (ScrollView) requireView(root, 2131362599);
        // The text views use consecutive ids
        for (int id = 2131362986; id <= 2131363000; id++) {
            requireView(root, id);
        }
        FrameLayout layout = (FrameLayout) root;
        binding = new WelcomeBinding(layout,
                firstButton, secondButton, thirdButton, firstOptionLayout,
                secondOptionLayout, extraPageLayout, startPageLayout, choicePageLayout,
                firstSubPageLayout, secondSubPageLayout, sheetLayout, thirdSubPageLayout,
                scrollView);
        setContentView(layout);

        appController.activity = this;
        // Logs an "init" event keyed by the stored AppUUID preference.
        appController.logSelectContent(
                appController.getEncryptedPreference("AppUUID"),
                "init"
        );

        binding.firstSubPageLayout.setOnClickListener(clickListener);
        binding.secondOptionLayout.setOnClickListener(clickListener);
        binding.thirdButton.setOnClickListener(clickListener);
        binding.firstButton.setOnClickListener(clickListener);
        binding.secondSubPageLayout.setOnClickListener(clickListener);
        binding.firstOptionLayout.setOnClickListener(clickListener);
        binding.thirdSubPageLayout.setOnClickListener(clickListener);
        binding.secondButton.setOnClickListener(clickListener);

        // Set screen visibility
        binding.startPageLayout.setVisibility(View.VISIBLE);
        binding.choicePageLayout.setVisibility(View.GONE);
        binding.thirdSubPageLayout.setVisibility(View.GONE);
        binding.sheetLayout.setVisibility(View.GONE);

        // The popup reports back through WelcomeCallbacks mode 0.
        biometricHelper = new ProgressPopup(this, (ConfirmListener) new WelcomeCallbacks(this, 0));
        sheet = new DialogBuilder(this, binding.sheetLayout);
        // The mode and listener are set after construction, so any use of the sheet before this
        // point would see their earlier values.
        sheet.mode = 2;
        sheet.listener = new TaggedWrapper(3, this);

        // The input lives in the scroll view, and its results go to WelcomeCallbacks mode 2; its
        // field also gets a focus listener bound to this activity.
        pinInput = new QrAddressInput(this, binding.scrollView, new WelcomeCallbacks(this, 2));
        pinInput.setMode(2);
        pinInput.inputField.setOnFocusChangeListener(new FocusChangeListener(0, this));

        // Written on every creation of this screen, so the setting is true again whenever it
        // opens.
        appController.saveBoolean("CONFIG_AUTOLOCK", true);
    }

    // Looks up a view of the inflated layout and fails when it is missing
    private static View requireView(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }
}
