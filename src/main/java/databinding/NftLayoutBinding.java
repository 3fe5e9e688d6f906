/*
 * Keeps references to the views of an inflated layout: input fields, a numeric keypad, an amount
 * display, a confirmation panel and action controls. The constructor takes each view once and also
 * stores six of them in a second public field: confirmView, receiverText, memoText, labelText,
 * clearButton and pasteButton are the same objects as action7, amountInput, memoInput, tagInput,
 * action0 and confirmButton. Work done through either name affects the one view. getRoot returns
 * the FrameLayout passed as the first argument.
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

import co.draralix.metawallet.view.RoundImage;

/**
 * View binding of the MRC402 transfer layout (0x7f0d003c, Mrc402TransferFragment). The actionN fields
 * are named by the NftActionListener kind each one gets; receiverText, memoText, labelText,
 * clearButton, pasteButton and confirmView are the names the listeners read the same views by.
 */
public final class NftLayoutBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, the top view that ViewBinding exposes for the
     * layout.
     */
    private final FrameLayout rootView;
    public final Button action7;
    public final Button confirmView;
    public final ConstraintLayout inputLayout;
    public final ConstraintLayout amountLayout;
    public final ConstraintLayout confirmLayout;
    public final ConstraintLayout action10;
    public final ConstraintLayout action3;
    public final EditText amountInput;
    public final EditText receiverText;
    public final EditText memoInput;
    public final EditText memoText;
    public final EditText tagInput;
    public final EditText labelText;
    public final RoundImage nftImage;
    public final ImageView action0;
    public final ImageView clearButton;
    public final ImageView confirmButton;
    public final ImageView pasteButton;
    public final ImageView action6;
    public final ImageView action2;
    public final ImageView keyDot;
    public final ImageView action1;
    public final ImageView action5;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TableLayout infoLayout;
    public final TextView tokenNameView;
    public final TextView integerView;
    public final TextView fractionView;
    public final TextView feeLayout;
    public final TextView amountView;
    /**
     * The ten digit keys key0 through key9, together with keyDot and keyBackspace, form the
     * keypad. Each field gets the argument of the same name, so swapping two constructor arguments
     * silently swaps those keys.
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
    public final TextView keyBackspace;
    public final TextView addressView;
    public final TextView amountError;

    /**
     * The parameter list has no alias arguments. The alias fields are assigned from existing
     * parameters, so adding one means adding an assignment only.
     */
    public NftLayoutBinding(FrameLayout rootView, Button action7, ConstraintLayout inputLayout,
            ConstraintLayout amountLayout, ConstraintLayout confirmLayout, ConstraintLayout action10,
            ConstraintLayout action3, EditText amountInput, EditText memoInput, EditText tagInput, RoundImage nftImage,
            ImageView action0, ImageView confirmButton, ImageView action6, ImageView action2, ImageView keyDot,
            ImageView action1, ImageView action5, TextView titleView, TextView subtitleView, TableLayout infoLayout,
            TextView tokenNameView, TextView integerView, TextView fractionView, TextView feeLayout,
            TextView amountView, TextView key0, TextView key1, TextView key2, TextView key3, TextView key4,
            TextView key5, TextView key6, TextView key7, TextView key8, TextView key9, TextView keyBackspace,
            TextView addressView, TextView amountError) {
        this.rootView = rootView;
        this.action7 = action7;
        // Button action7 is also published as confirmView; both names refer to one Button.
        this.confirmView = action7;
        this.inputLayout = inputLayout;
        this.amountLayout = amountLayout;
        this.confirmLayout = confirmLayout;
        this.action10 = action10;
        this.action3 = action3;
        this.amountInput = amountInput;
        // receiverText is the amountInput EditText itself, not a separate view, so text typed into
        // the amount field reads back through receiverText.
        this.receiverText = amountInput;
        this.memoInput = memoInput;
        this.memoText = memoInput;
        this.tagInput = tagInput;
        // labelText and tagInput share one EditText, as memoText and memoInput do just above.
        this.labelText = tagInput;
        this.nftImage = nftImage;
        this.action0 = action0;
        // action0 and clearButton are one ImageView.
        this.clearButton = action0;
        this.confirmButton = confirmButton;
        // The confirmButton ImageView is also pasteButton. A View holds only one OnClickListener,
        // so a listener set through one name replaces the listener set through the other.
        this.pasteButton = confirmButton;
        this.action6 = action6;
        this.action2 = action2;
        this.keyDot = keyDot;
        this.action1 = action1;
        this.action5 = action5;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.infoLayout = infoLayout;
        this.tokenNameView = tokenNameView;
        this.integerView = integerView;
        this.fractionView = fractionView;
        this.feeLayout = feeLayout;
        this.amountView = amountView;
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
        this.keyBackspace = keyBackspace;
        this.addressView = addressView;
        this.amountError = amountError;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
