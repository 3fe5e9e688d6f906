/*
 * Routes clicks from the trade amount screen to a TradeAmountFragment, choosing what to do by the
 * action code fixed at construction, so one class can serve many buttons. Digit, point, delete,
 * reset and fill-balance actions rewrite the fragment's inputAmount string and then call
 * updateAmount(false). Mode actions change the fragment's mode and call updateModeView. Others
 * leave the screen, show the token dialog or resize the token icon. All state lives in the
 * fragment; the listener keeps only the fragment and the code.
 */
package app.trade;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.draralix.metawallet.R;
import co.draralix.metawallet.view.TokenItem;
import app.util.DeeplinkTypeMapper;

import java.math.BigDecimal;
import java.math.BigInteger;

public final class AmountPadClickListener implements View.OnClickListener {
    public final TradeAmountFragment fragment;
    /**
     * Selects the branch in onClick; codes 0 to 7 each have their own case, and any other value
     * fills in the whole balance.
     */
    public final int action;

    public AmountPadClickListener(TradeAmountFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                TokenItem tokenItem = fragment.binding.tokenItem;
                float maxDigits = fragment.maxDigits;
                ViewGroup.LayoutParams lp = tokenItem.binding.icon.getLayoutParams();
                // Sets the icon to a square whose side is the current maxDigits value in pixels;
                // the increment below makes each click grow it by one, for example 24 on this
                // click and 25 on the next.
                lp.width = lp.height = (int) maxDigits;
                ((ImageView) tokenItem.binding.icon).setLayoutParams(lp);
                // The size change needs a new measure pass as well as a redraw, so both invalidate
                // and requestLayout are called.
                tokenItem.invalidate();
                tokenItem.requestLayout();
                fragment.maxDigits++;
                break;
            case 1:
                fragment.appController.activity.onBackPressed();
                break;
            case 2:
                // digit buttons
                TradeAmountFragment f = fragment;

                int id = v.getId();
                if (id == R.id.number_0) {
                    // A lone "0" gets no second zero, so the amount never reads "00"; the other
                    // digits are appended as they are.
                    if (f.inputAmount.equals("0")) {
                        return;
                    }
                    f.inputAmount = f.inputAmount + "0";
                } else if (id == R.id.number_1) {
                    f.inputAmount = f.inputAmount + "1";
                } else if (id == R.id.number_2) {
                    f.inputAmount = f.inputAmount + "2";
                } else if (id == R.id.number_3) {
                    f.inputAmount = f.inputAmount + "3";
                } else if (id == R.id.number_4) {
                    f.inputAmount = f.inputAmount + "4";
                } else if (id == R.id.number_5) {
                    f.inputAmount = f.inputAmount + "5";
                } else if (id == R.id.number_6) {
                    f.inputAmount = f.inputAmount + "6";
                } else if (id == R.id.number_7) {
                    f.inputAmount = f.inputAmount + "7";
                } else if (id == R.id.number_8) {
                    f.inputAmount = f.inputAmount + "8";
                } else if (id == R.id.number_9) {
                    f.inputAmount = f.inputAmount + "9";
                } else if (id == R.id.number_point) {
                    // Only one decimal point is allowed; a second press leaves the string as is,
                    // but updateAmount still runs.
                    if (!f.inputAmount.contains(".")) {
                        f.inputAmount = f.inputAmount + ".";
                    }
                } else if (id != R.id.btn_delete) {
                    // Any other view id leaves the amount untouched and skips the update.
                    return;
                } else {
                    f.inputAmount = f.inputAmount.substring(0, f.inputAmount.length() - 1);
                    // After a character is deleted, a trailing point is removed too, so "1.5" goes
                    // to "1" rather than "1.".
                    if (f.inputAmount.endsWith(".")) {
                        f.inputAmount = f.inputAmount.substring(0, f.inputAmount.length() - 1);
                    }
                }

                f.updateAmount(false);
                break;

            case 3:
                // reset the amount to zero
                fragment.inputAmount = "0";
                fragment.updateAmount(false);
                break;
            case 4:
                // switch the mode
                TradeAmountFragment frag4 = fragment;
                // Index 0 sets mode 2 and index 1 sets mode 3; any other index keeps the mode, but
                // the view is still refreshed.
                int index = DeeplinkTypeMapper.toIndex(frag4.mode);
                if (index != 0) {
                    if (index == 1) {
                        frag4.mode = 3;
                    }
                } else {
                    frag4.mode = 2;
                }
                frag4.updateModeView();
                break;
            case 5:
                fragment.mode = 3;
                fragment.updateModeView();
                break;
            case 6:
                // open token-select dialog
                fragment.tokenDialog.show();
                break;
            case 7:
                fragment.appController.activity.onBackPressed();
                break;
            default:
                // fill in the whole balance
                TradeAmountFragment frag = fragment;
                BigDecimal vrd = frag.balance;
                // Zero is mapped to an unscaled 0 so it prints as "0"; other balances drop
                // trailing zeros and print without an exponent, so 12.500 is entered as "12.5" and
                // 1E+3 as "1000".
                String plainString = (vrd.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : vrd.stripTrailingZeros()).toPlainString();
                frag.inputAmount = plainString;
                frag.updateAmount(false);
                break;
        }
    }
}
