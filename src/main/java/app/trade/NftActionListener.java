/*
 * Turns taps on the transfer screen into changes of its Mrc402TransferFragment, with the kind
 * given to the constructor choosing the branch in onClick. Branches write the fragment's public
 * fields (the receiver, memo and label texts, transferState and amount), then call
 * updateScreenState or updateAmount so the screen follows. The numpad assembles amount one
 * character at a time, and the step branch advances transferState. The scan branch starts a QR
 * scan through the hosting activity's result launcher. The remaining branches open dialogs the
 * fragment already holds.
 */
package app.trade;

import android.view.View;

import co.draralix.metawallet.AppController;

import app.callbacks.BaseNavActivity;
import com.journeyapps.barcodescanner.ScanOptions;
import app.util.DeeplinkTypeMapper;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import co.draralix.metawallet.R;

public final class NftActionListener implements View.OnClickListener {
    /**
     * Selects the branch. Values 0 to 9 each have their own case, and any other value shows the
     * token picker.
     */
    public final int action;
    public final Mrc402TransferFragment fragment;

    public NftActionListener(final Mrc402TransferFragment detail, final int kind) {
        this.action = kind;
        this.fragment = detail;
    }

    @Override
    public final void onClick(final View view) {
        final Mrc402TransferFragment detail = this.fragment;

        switch (this.action) {
            case 0:  /* receiver -> clear */
                // Clearing the receiver also returns transferState to 2. updateScreenState runs
                // afterwards so it redraws for that state.
                detail.binding.receiverText.setText("");
                detail.transferState = 2;
                detail.updateScreenState();
                break;

            case 1:
                detail.binding.memoText.setText("");
                break;

            case 2:
                detail.binding.labelText.setText("");
                break;

            case 3:  /* close -> exit */
                final AppController appController = detail.appController;
                // Leaves the screen through the hosting activity's back handling.
                appController.activity.onBackPressed();
                break;

            case 4:  /* numpad */
                final int id = view.getId();

                // Each listed key id appends one character to amount. The zero key is refused
                // while amount is exactly "0", so "00" cannot form.
                if (id == 2131362953) {
                    if (detail.amount.equals("0")) {
                        return;
                    }
                    detail.amount = new StringBuilder()
                            .append(detail.amount)
                            .append("0")
                            .toString();
                } else if (id == 2131362954) {
                    detail.amount = new StringBuilder()
                            .append(detail.amount)
                            .append("1")
                            .toString();
                } else if (id == 2131362955) {
                    detail.amount = new StringBuilder()
                            .append(detail.amount)
                            .append("2")
                            .toString();
                } else if (id == 2131362956) {
                    detail.amount = new StringBuilder()
                            .append(detail.amount)
                            .append("3")
                            .toString();
                } else if (id == 2131362957) {
                    detail.amount = new StringBuilder()
                            .append(detail.amount)
                            .append("4")
                            .toString();
                } else if (id == 2131362958) {
                    detail.amount = new StringBuilder()
                            .append(detail.amount)
                            .append("5")
                            .toString();
                } else if (id == 2131362959) {
                    detail.amount = new StringBuilder()
                            .append(detail.amount)
                            .append("6")
                            .toString();
                } else if (id == 2131362960) {
                    detail.amount = new StringBuilder()
                            .append(detail.amount)
                            .append("7")
                            .toString();
                } else if (id == 2131362961) {
                    detail.amount = new StringBuilder()
                            .append(detail.amount)
                            .append("8")
                            .toString();
                } else if (id == 2131362962) {
                    detail.amount = new StringBuilder()
                            .append(detail.amount)
                            .append("9")
                            .toString();
                } else if (id == 2131362963) {
                    // Allows at most one decimal point: pressing the point key on "3.1" leaves it
                    // unchanged.
                    if (!detail.amount.contains(".")) {
                        detail.amount = new StringBuilder()
                                .append(detail.amount)
                                .append(".")
                                .toString();
                    }
                } else if (id == 2131362342) {
                    // Drops the last character, then a trailing point as well: "3.1" becomes "3."
                    // and then "3".
                    detail.amount = detail.amount.substring(0, detail.amount.length() - 1);
                    if (detail.amount.endsWith(".")) {
                        detail.amount = detail.amount.substring(0, detail.amount.length() - 1);
                    }
                } else {
                    // An id outside the keypad returns here, so updateAmount is not called.
                    return;
                }

                detail.updateAmount(false);
                break;

            case 5:  /* show address picker */
                // Calls show unconditionally, so progressDialog must already exist on the
                // fragment.
                detail.progressDialog.show();
                break;

            case 6:  /* reset amount */
                detail.amount = "0";
                detail.updateAmount(false);
                break;

            case 7:  /* increase screen state */
                // toIndex results 0, 1 and 2 move transferState to 2, 3 and 4. Any other result
                // keeps the state, but the screen is still refreshed.
                final int mask = DeeplinkTypeMapper.toIndex(detail.transferState);
                if (mask == 0) {
                    detail.transferState = 2;
                } else if (mask == 1) {
                    detail.transferState = 3;
                } else if (mask == 2) {
                    detail.transferState = 4;
                }
                detail.updateScreenState();
                break;

            case 8:  /* max amount */
                final BigDecimal balance = detail.balance;
                final BigDecimal normalized;
                // A zero balance of any scale becomes "0". Otherwise trailing zeros are stripped
                // and plain notation is kept, so 5.2000 gives "5.2" and 1000 gives "1000".
                if (balance.signum() == 0) {
                    normalized = new BigDecimal(BigInteger.ZERO, 0);
                } else {
                    normalized = balance.stripTrailingZeros();
                }
                detail.amount = normalized.toPlainString();
                detail.updateAmount(false);
                break;

            case 9:  /* QR scan */
                final ScanOptions scanner = new ScanOptions();
                // Restricts the scan to QR codes on camera 0 with no beep. Here the orientation
                // stays unlocked.
                scanner.setDesiredBarcodeFormats(Arrays.asList("QR_CODE"));
                scanner.setCameraId(0);
                scanner.setPrompt(detail.getString(R.string.scan_prompt_wallet));
                scanner.setBeepEnabled(false);
                scanner.setOrientationLocked(false);
                final BaseNavActivity act = detail.appController.activity;
                // A new PaymentCallbacks for this fragment is stored as the activity's
                // fragmentHost before the scan is launched.
                act.fragmentHost = new PaymentCallbacks(detail);
                act.activityResultLauncher.launch(scanner);
                break;

            default:  /* show token picker */
                // Calls show unconditionally, so tokenDialog must already exist on the fragment.
                detail.tokenDialog.show();
                break;
        }
    }
}
