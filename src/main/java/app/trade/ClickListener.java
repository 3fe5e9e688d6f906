/*
 * Turns taps on the send screen into changes of its SendFragment. There is one listener instance
 * per control, and the action number given to the constructor chooses what onClick does. Branches
 * write the fragment's public fields directly (the input texts, mode, amountText and the dialogs
 * it holds), then call applyMode or updateAmount so the screen follows the new state. The amount
 * keypad builds amountText one character at a time. The date picker and the bottom dialog are
 * created on first tap and kept on the fragment. The fallback branch starts a QR scan through the
 * hosting activity's result launcher.
 */
package app.trade;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import app.callbacks.BaseNavActivity;
import app.dialog.BottomDialog;
import com.journeyapps.barcodescanner.ScanOptions;
import app.util.DeeplinkTypeMapper;
import co.draralix.metawallet.R;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Calendar;

public final class ClickListener implements View.OnClickListener {
    public final SendFragment fragment;
    /**
     * Selects the branch in onClick. Values 0 to 12 each have their own case, and every other
     * value starts a QR scan.
     */
    public final int action;

    public ClickListener(final SendFragment f, final int action) {
        this.action = action;
        fragment = f;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            // Clearing the address also resets the flow to mode 2. applyMode runs after the
            // assignment so it redraws for the new mode.
            case 0:
                fragment.binding.addressInput.setText("");
                fragment.mode = 2;
                fragment.applyMode();
                break;

            case 1:
                // The picker is built only while the fragment holds none, so while a dialog is
                // stored there, further taps on this control do nothing.
                if (fragment.datePickerDialog == null) {
                    final Calendar rightNow = Calendar.getInstance();

                    // No date-set callback is passed, so the chosen date is taken by the positive
                    // button's PickerButtonListener instead. The minimum date set below keeps past
                    // days out of reach.
                    fragment.datePickerDialog = new DatePickerDialog(
                            fragment.appController.activity,
                            R.style.DialogTheme,
                            null,
                            rightNow.get(Calendar.YEAR),
                            rightNow.get(Calendar.MONTH),
                            rightNow.get(Calendar.DAY_OF_MONTH));

                    fragment.datePickerDialog.getDatePicker().setMinDate(rightNow.getTimeInMillis());
                    fragment.datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                            fragment.getString(R.string.PROMPT_CANCEL),
                            new DialogCancelListener(0));
                    fragment.datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                            fragment.getString(R.string.PROMPT_DATE_PICKER_SELECT),
                            new PickerButtonListener(0, fragment));
                    // The dismiss listener is registered before show, so it is already in place
                    // however the dialog closes.
                    fragment.datePickerDialog.setOnDismissListener(new PickerDismissListener(fragment, 2));
                    fragment.datePickerDialog.show();
                }
                break;

            case 2:
                // The toggle acts only in mode 2 and relies on pendingCallback having been created
                // earlier by action 3.
                if (fragment.mode == 2) {
                    if (fragment.pendingCallback.isShowing())
                        fragment.pendingCallback.dismiss();
                    else
                        fragment.pendingCallback.show();
                }
                break;

            case 3:
                // Creates the bottom dialog for the current token's id once and stores it on the
                // fragment, where action 2 later toggles it.
                if (fragment.pendingCallback == null) {
                    fragment.pendingCallback = new BottomDialog(fragment.getContext(),
                            fragment.token.getToken().getId(),
                            true,
                            new SellCallbacks(fragment));
                    fragment.pendingCallback.show();
                    fragment.pendingCallback.setOnDismissListener(new PickerDismissListener(fragment, 1));
                }
                break;

            case 4:
                fragment.binding.memoInput.setText("");
                break;

            // amount keypad
            case 5: {
                final int id = view.getId();
                // Each recognised key id appends one character. Any id not listed returns before
                // updateAmount, so other views change nothing. A zero is refused while the text is
                // exactly "0", which keeps "00" from forming.
                if (id == 2131362953) {
                    if (fragment.amountText.equals("0"))
                        return;
                    fragment.amountText = fragment.amountText + "0";
                } else if (id == 2131362954) {
                    fragment.amountText = fragment.amountText + "1";
                } else if (id == 2131362955) {
                    fragment.amountText = fragment.amountText + "2";
                } else if (id == 2131362956) {
                    fragment.amountText = fragment.amountText + "3";
                } else if (id == 2131362957) {
                    fragment.amountText = fragment.amountText + "4";
                } else if (id == 2131362958) {
                    fragment.amountText = fragment.amountText + "5";
                } else if (id == 2131362959) {
                    fragment.amountText = fragment.amountText + "6";
                } else if (id == 2131362960) {
                    fragment.amountText = fragment.amountText + "7";
                } else if (id == 2131362961) {
                    fragment.amountText = fragment.amountText + "8";
                } else if (id == 2131362962) {
                    fragment.amountText = fragment.amountText + "9";
                } else if (id == 2131362963) {
                    // Allows at most one decimal point, so "12.5" stays "12.5" when the point key
                    // is pressed again.
                    if (!fragment.amountText.contains("."))
                        fragment.amountText = fragment.amountText + ".";
                } else {
                    if (id != 2131362342)
                        return;

                    // backspace, also dropping a decimal point left at the end
                    final String text = fragment.amountText;
                    // Drops the last character, then also a trailing point: "12.5" becomes "12."
                    // and is cut to "12", so the text never ends in a bare point after this key.
                    fragment.amountText = text.substring(0, text.length() - 1);
                    if (fragment.amountText.endsWith(".")) {
                        final String trimmed = fragment.amountText;
                        fragment.amountText = trimmed.substring(0, trimmed.length() - 1);
                    }
                }
                // Reached only for a handled key, so the amount display is refreshed once per
                // accepted press.
                fragment.updateAmount(false);
                break;
            }

            case 6:
                // Shows the progress dialog only when it is hidden, so repeated taps do not repeat
                // the show call.
                if (!fragment.progressDialog.isShowing()) {
                    fragment.progressDialog.show();
                }
                break;

            case 7:
                fragment.binding.messageInput.setText("");
                break;

            case 8:
                fragment.binding.passwordInput.setText("");
                break;

            case 9:
                // The dialog is dismissed before navigating back so it does not outlive the screen
                // it belongs to.
                if (fragment.progressDialog != null)
                    fragment.progressDialog.dismiss();

                fragment.appController.activity.onBackPressed();
                break;

            case 10:
                fragment.amountText = "0";
                fragment.updateAmount(false);
                break;

            case 11:
                // Advances the flow one step: ordinalOf results 0, 1 and 2 set mode to 2, 3 and 4.
                // Any other result leaves mode as it is, but applyMode still runs.
                switch (DeeplinkTypeMapper.ordinalOf(fragment.mode)) {
                    case 0:
                        fragment.mode = 2;
                        break;

                    case 1:
                        fragment.mode = 3;
                        break;

                    case 2:
                        fragment.mode = 4;
                        break;
                }
                fragment.applyMode();
                break;

            case 12: {
                final BigDecimal balance = fragment.balance;
                // Fills in the whole balance as plain text. 12.500 becomes "12.5", and 1000 stays
                // "1000" rather than "1E+3" because toPlainString is used. A zero balance of any
                // scale becomes "0".
                fragment.amountText = (balance.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0)
                        : balance.stripTrailingZeros()).toPlainString();
                fragment.updateAmount(false);
                break;
            }

            //QR scan
            default:
                // Limits the scan to QR codes on camera 0, with the orientation locked and no
                // beep.
                final ScanOptions qr = new ScanOptions();
                qr.setDesiredBarcodeFormats(ScanOptions.QR_CODE);
                qr.setCameraId(0);
                qr.setPrompt(fragment.getString(R.string.QR_SCAN));
                qr.setBeepEnabled(false);
                qr.setOrientationLocked(true);

                final BaseNavActivity nav = fragment.appController.activity;
                // A new SellCallbacks for this fragment is stored as the activity's fragmentHost
                // before the scan is launched.
                nav.fragmentHost = new SellCallbacks(fragment);
                nav.activityResultLauncher.launch(qr);
        }
    }
}
