/*
 * Carries typed references to every view of the send screen so its code can drive the amount,
 * recipient and memo steps without lookups. Only the constructor fills it, with no null checks,
 * and getRoot returns the FrameLayout passed as rootView. Four extra fields alias views already
 * held under another name, so text, visibility or listeners set through either name land on the
 * same view.
 */
package databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the send layout (0x7f0d0044, SendFragment): the amount keypad step, the
 * recipient step with its address-book, scan and paste icons, the memo and tag step with the
 * unlock date, and the next button. The second names below are the ones the helper classes use
 * for the same views.
 */
public final class FragmentSendBinding implements ViewBinding {
    /**
     * rootLayout is a separate constructor argument and is not assigned from rootView here, so the
     * two may be different FrameLayouts.
     */
    private final FrameLayout rootView;
    public final Button nextButton;
    public final ConstraintLayout addressLayout;
    public final ConstraintLayout amountLayout;
    public final ConstraintLayout memoLayout;
    public final ConstraintLayout dateLayout;
    public final ConstraintLayout timeLayout;
    public final EditText addressInput;
    public final EditText memoInput;
    public final EditText tagInput;
    public final FrameLayout rootLayout;
    public final ImageView closeButton;
    public final ImageView addressBackButton;
    public final ImageView clearButton;
    public final ImageView scanButton;
    public final ImageView deleteKey;
    public final ImageView addressBookButton;
    public final ImageView backButton;
    public final ImageView tokenIcon;
    public final ImageView pasteButton;
    public final TextView stepText;
    public final TableLayout keypad;
    public final TextView amountIntegerText;
    public final TextView amountFractionText;
    public final TextView maxText;
    public final TextView balanceText;
    /**
     * Each key has its own field; the binding attaches no listeners, so keypad input works only
     * once a caller wires them.
     */
    public final TextView key0;
    public final TextView key1;
    public final TextView key2;
    public final TextView key3;
    public final TextView key4;
    public final TextView key5;
    public final TextView key6;
    public final TextView key7;
    public final TextView key8;
    public final TextView key9;
    public final TextView keyDot;
    public final TextView unlockDateText;
    public final TextView amountSymbolText;
    public final TextView balanceSymbolText;
    public final TextView titleText;
    public final TextView accountText;
    public final TextView warningText;

    /** The tag field. */
    public final EditText messageInput;
    /** The unlock date and time text. */
    public final TextView dateTimeText;
    /**
     * Same TextView object as unlockDateText and dateTimeText, typed TextView rather than
     * EditText; setting text here changes the unlock date display.
     */
    public final TextView passwordInput;
    /** The next button, shown once the recipient passes the address check. */
    public final Button confirmView;

    /**
     * Arguments map to fields in declaration order and many share a type, so a swap compiles but
     * binds the wrong view; for example exchanging key3 and key4 would make each field point at
     * the other key.
     */
    public FragmentSendBinding(FrameLayout rootView, Button nextButton, ConstraintLayout addressLayout,
            ConstraintLayout amountLayout, ConstraintLayout memoLayout, ConstraintLayout dateLayout,
            ConstraintLayout timeLayout, EditText addressInput, EditText memoInput, EditText tagInput,
            FrameLayout rootLayout, ImageView closeButton, ImageView addressBackButton, ImageView clearButton,
            ImageView scanButton, ImageView deleteKey, ImageView addressBookButton, ImageView backButton,
            ImageView tokenIcon, ImageView pasteButton, TextView stepText, TableLayout keypad,
            TextView amountIntegerText, TextView amountFractionText, TextView maxText, TextView balanceText,
            TextView key0, TextView key1, TextView key2, TextView key3, TextView key4, TextView key5,
            TextView key6, TextView key7, TextView key8, TextView key9, TextView keyDot,
            TextView unlockDateText, TextView amountSymbolText, TextView balanceSymbolText, TextView titleText,
            TextView accountText, TextView warningText) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.addressLayout = addressLayout;
        this.amountLayout = amountLayout;
        this.memoLayout = memoLayout;
        this.dateLayout = dateLayout;
        this.timeLayout = timeLayout;
        this.addressInput = addressInput;
        this.memoInput = memoInput;
        this.tagInput = tagInput;
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.addressBackButton = addressBackButton;
        this.clearButton = clearButton;
        this.scanButton = scanButton;
        this.deleteKey = deleteKey;
        this.addressBookButton = addressBookButton;
        this.backButton = backButton;
        this.tokenIcon = tokenIcon;
        this.pasteButton = pasteButton;
        this.stepText = stepText;
        this.keypad = keypad;
        this.amountIntegerText = amountIntegerText;
        this.amountFractionText = amountFractionText;
        this.maxText = maxText;
        this.balanceText = balanceText;
        this.key0 = key0;
        this.key1 = key1;
        this.key2 = key2;
        this.key3 = key3;
        this.key4 = key4;
        this.key5 = key5;
        this.key6 = key6;
        this.key7 = key7;
        this.key8 = key8;
        this.key9 = key9;
        this.keyDot = keyDot;
        this.unlockDateText = unlockDateText;
        this.amountSymbolText = amountSymbolText;
        this.balanceSymbolText = balanceSymbolText;
        this.titleText = titleText;
        this.accountText = accountText;
        this.warningText = warningText;
        // messageInput is tagInput itself, so text read from either is identical, while memoInput
        // stays a separate field.
        this.messageInput = tagInput;
        // dateTimeText and passwordInput both point at unlockDateText, giving three names for one
        // view.
        this.dateTimeText = unlockDateText;
        this.passwordInput = unlockDateText;
        // confirmView and nextButton are one Button; a click listener set through either name
        // replaces the one set through the other.
        this.confirmView = nextButton;
    }

    /**
     * Returns rootView, not rootLayout.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
