/*
 * Holds the views of one inflated layout: keypad keys, the integer and fraction parts of an
 * amount, balance and account rows, five TokenItem rows and three buttons. The constructor stores
 * each argument in the field of the same name, then makes tokenItem a second name for tokenItem1.
 * Unlike the other bindings in this package, the root is kept in a public field, and getRoot
 * returns that same object.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.draralix.metawallet.view.RoundImage;
import co.draralix.metawallet.view.TokenItem;

/**
 * View binding of the MRC402 melt layout (0x7f0d003b, TradeAmountFragment): keypad, amount, the
 * five component rows and the step buttons. tokenItem is the first component row, as
 * AmountPadClickListener names it.
 */
public final class TradeAmountBinding implements ViewBinding {
    /**
     * Public, so callers may read it directly or through getRoot; both give the same
     * ConstraintLayout.
     */
    public final ConstraintLayout root;
    public final Button cancelButton;
    public final Button confirmButton;
    public final Button nextButton;
    public final ConstraintLayout inputLayout;
    public final ConstraintLayout resultLayout;
    public final ConstraintLayout confirmLayout;
    public final ConstraintLayout balanceLayout;
    public final ConstraintLayout accountLayout;
    public final ImageView clearImage;
    public final ImageView backspaceImage;
    public final RoundImage nftImage;
    public final TextView titleText;
    /**
     * The five rows are distinct objects taken from five arguments, and no array groups them, so
     * code that walks the rows must name all five fields.
     */
    public final TokenItem tokenItem1;
    public final TokenItem tokenItem2;
    public final TokenItem tokenItem3;
    public final TokenItem tokenItem4;
    public final TokenItem tokenItem5;
    public final TableLayout keypadTable;
    /**
     * The amount is shown in two TextViews, integerText and fractionText, so any code that sets or
     * reads an amount has to handle both.
     */
    public final TextView integerText;
    public final TextView fractionText;
    public final TextView maxText;
    public final TextView balanceText;
    /**
     * key0Text through key9Text, keyDotText, clearImage and backspaceImage make up the keypad.
     * Each is stored under the name of its argument, so the argument order in the constructor
     * decides which view answers to which key.
     */
    public final TextView key0Text;
    public final TextView key1Text;
    public final TextView key2Text;
    public final TextView key3Text;
    public final TextView key4Text;
    public final TextView key5Text;
    public final TextView key6Text;
    public final TextView key7Text;
    public final TextView key8Text;
    public final TextView key9Text;
    public final TextView keyDotText;
    public final TextView addressText;
    public final TextView warningText;
    public final TextView nameText;
    public final TokenItem tokenItem;

    /**
     * tokenItem has no parameter of its own; the last assignment fills it from tokenItem1.
     */
    public TradeAmountBinding(ConstraintLayout root, Button cancelButton, Button confirmButton, Button nextButton,
            ConstraintLayout inputLayout, ConstraintLayout resultLayout, ConstraintLayout confirmLayout,
            ConstraintLayout balanceLayout, ConstraintLayout accountLayout, ImageView clearImage, ImageView
            backspaceImage, RoundImage nftImage, TextView titleText, TokenItem tokenItem1, TokenItem tokenItem2,
            TokenItem tokenItem3, TokenItem tokenItem4, TokenItem tokenItem5, TableLayout keypadTable, TextView
            integerText, TextView fractionText, TextView maxText, TextView balanceText, TextView key0Text,
            TextView key1Text, TextView key2Text, TextView key3Text, TextView key4Text, TextView key5Text,
            TextView key6Text, TextView key7Text, TextView key8Text, TextView key9Text, TextView keyDotText,
            TextView addressText, TextView warningText, TextView nameText) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.nextButton = nextButton;
        this.inputLayout = inputLayout;
        this.resultLayout = resultLayout;
        this.confirmLayout = confirmLayout;
        this.balanceLayout = balanceLayout;
        this.accountLayout = accountLayout;
        this.clearImage = clearImage;
        this.backspaceImage = backspaceImage;
        this.nftImage = nftImage;
        this.titleText = titleText;
        this.tokenItem1 = tokenItem1;
        this.tokenItem2 = tokenItem2;
        this.tokenItem3 = tokenItem3;
        this.tokenItem4 = tokenItem4;
        this.tokenItem5 = tokenItem5;
        this.keypadTable = keypadTable;
        this.integerText = integerText;
        this.fractionText = fractionText;
        this.maxText = maxText;
        this.balanceText = balanceText;
        this.key0Text = key0Text;
        this.key1Text = key1Text;
        this.key2Text = key2Text;
        this.key3Text = key3Text;
        this.key4Text = key4Text;
        this.key5Text = key5Text;
        this.key6Text = key6Text;
        this.key7Text = key7Text;
        this.key8Text = key8Text;
        this.key9Text = key9Text;
        this.keyDotText = keyDotText;
        this.addressText = addressText;
        this.warningText = warningText;
        this.nameText = nameText;
        // The field is final, so the alias cannot later move to another row; both names always
        // read the same TokenItem.
        this.tokenItem = tokenItem1;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
