/*
 * Holds direct references to the welcome screen's views so the click handlers can reach them
 * without looking them up. The constructor takes fourteen views and fills twenty public final
 * fields. The last six fields are not parameters: each copies a reference already stored, so each
 * of those names points at the same view object as its primary field. Nothing here inflates or
 * finds views, so the caller must build them first and pass them in order; with no getRoot, root
 * is read as a field.
 */
package app.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of activity_welcome (WelcomeActivity). The click handlers name some views by their
 * role: registerButton is firstButton (start page), restoreButton is thirdButton (restore page),
 * startLayout is choicePageLayout (create or restore), restoreLayout is thirdSubPageLayout (phrase
 * input), passwordLayout is sheetLayout (PIN pad) and mnemonicLayout is extraPageLayout (the new
 * wallet's phrase).
 */
public final class WelcomeBinding {
    public final FrameLayout root;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final ConstraintLayout firstOptionLayout;
    public final ConstraintLayout secondOptionLayout;
    public final ConstraintLayout extraPageLayout;
    public final ConstraintLayout startPageLayout;
    public final ConstraintLayout choicePageLayout;
    public final ConstraintLayout firstSubPageLayout;
    public final ConstraintLayout secondSubPageLayout;
    public final ConstraintLayout sheetLayout;
    public final ConstraintLayout thirdSubPageLayout;
    public final ScrollView scrollView;
    /**
     * From here on, each field is a second name for a view above, so showing, hiding or clicking
     * through either name acts on the same object.
     */
    public final Button registerButton;
    public final Button restoreButton;
    public final ConstraintLayout startLayout;
    public final ConstraintLayout restoreLayout;
    public final ConstraintLayout passwordLayout;
    public final ConstraintLayout mnemonicLayout;

    /**
     * Nine ConstraintLayout parameters sit in one run of a single type, so swapping two of them
     * still compiles; callers must keep this exact order.
     */
    public WelcomeBinding(FrameLayout root, Button firstButton, Button secondButton, Button thirdButton,
            ConstraintLayout firstOptionLayout, ConstraintLayout secondOptionLayout, ConstraintLayout extraPageLayout,
            ConstraintLayout startPageLayout, ConstraintLayout choicePageLayout, ConstraintLayout firstSubPageLayout,
            ConstraintLayout secondSubPageLayout, ConstraintLayout sheetLayout, ConstraintLayout thirdSubPageLayout,
            ScrollView scrollView) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.firstOptionLayout = firstOptionLayout;
        this.secondOptionLayout = secondOptionLayout;
        this.extraPageLayout = extraPageLayout;
        this.startPageLayout = startPageLayout;
        this.choicePageLayout = choicePageLayout;
        this.firstSubPageLayout = firstSubPageLayout;
        this.secondSubPageLayout = secondSubPageLayout;
        this.sheetLayout = sheetLayout;
        this.thirdSubPageLayout = thirdSubPageLayout;
        this.scrollView = scrollView;
        // The aliases read only the parameters, not other fields, so their order among themselves
        // makes no difference.
        this.registerButton = firstButton;
        this.restoreButton = thirdButton;
        this.startLayout = choicePageLayout;
        this.restoreLayout = thirdSubPageLayout;
        this.passwordLayout = sheetLayout;
        this.mnemonicLayout = extraPageLayout;
    }
}
