/*
 * Handles clicks for three dialog setups, chosen by the action code given at construction. Action
 * 0 drives the address book's buttons. Action 1 sends the typed address as an MRC401 transfer
 * request through the host fragment. Every other code starts a QR scan whose result is routed into
 * the code-input field. The dialog and target fields are untyped, so each branch casts them to the
 * types its creator passed, and a mismatched pair fails with a ClassCastException on the first
 * click.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;

import com.journeyapps.barcodescanner.ScanOptions;
import java.util.HashMap;

import app.callbacks.BaseNavActivity;
import app.dispatch.ActionDispatcher;
import app.net.HttpRequest;
import app.trade.ActionHandler;
import app.trade.CallbackHandler;
import app.trade.MrcDetailFragment;

import co.draralix.metawallet.R;
import app.util.WalletUtils;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Cast per action: the address input EditText for 0, an ActionHandler for 1, and a Context for
     * any other code.
     */
    public final Object target;

    public final Dialog dialog;

    public final int action;

    public ActionClickListener(Dialog dialog, Object target, int action) {
        this.action = action;
        this.dialog = dialog;
        this.target = target;
    }
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                AddressBookDialog dialog = (AddressBookDialog)this.dialog;
                TextView textView = (EditText)this.target;
                int id = view.getId();

                // Two of the three ids only hide the dialog and leave the input untouched; the
                // third clears the input.
                if (id == 2131362016) {
                    dialog.hide();
                    return;
                }

                if (id == 2131362015) {
                    dialog.hide();
                    return;
                }

                // Clearing also hides the clear icon; any id besides these three is ignored.
                if (id == 2131362299) {
                    textView.setText("");
                    dialog.clearButton.setVisibility(View.INVISIBLE);
                    return;
                }

                return;

            case 1:
                CodeInputDialog dialog1 = (CodeInputDialog)this.dialog;
                ActionHandler listener = (ActionHandler)this.target;
                // The destination is used exactly as typed, without trimming, both as the "to"
                // parameter and in the progress subtitle.
                String address = ((EditText) dialog1.binding.inputField).getText().toString();

                MrcDetailFragment fragment = listener.host;
                // The fragment's alert dialog is dismissed before the request is built, so it
                // closes even if the request later fails.
                fragment.alertDialog.dismiss();

                HashMap<String, String> params = new HashMap<>();
                // Concatenating with an empty string turns the server value into its string form
                // for the map.
                params.put("server", fragment.server + "");
                params.put("from", fragment.appController.getCurrentAddress());
                params.put("to", address);
                params.put("id", fragment.mrc401Id);

                ProgressPopup progressDialog = fragment.dialog;
                String title = fragment.getString(R.string.mrc401_name);
                String subtitle = fragment.getString(R.string.command_message_send_format);
                Object[] format = new Object[1];
                // Only the shortened form of the address fills the subtitle format's single
                // placeholder.
                format[0] = WalletUtils.shortAddress(address);
                progressDialog.showLoadingWithSubtitle(title, fragment.mrc401Id, String.format(subtitle, format));

                HttpRequest request = new HttpRequest("FragmentMRC401", 5);
                // The response is dispatched to the fragment with code 14 and the destination
                // address, so the result handling can refer back to it.
                request.send(new ActionDispatcher(fragment, 14, address), "https://api.wallet-service.example/v4/protocol/mrc401/transfer", "", params);
                break;

            default:
                CodeInputDialog dialog2 = (CodeInputDialog)this.dialog;
                Context context = (Context)this.target;
                ScanOptions scanner = new ScanOptions();
                // Only QR codes are accepted, from camera 0, with no beep and with rotation left
                // free.
                scanner.setDesiredBarcodeFormats(Arrays.asList(new String[] {"QR_CODE"}));
                scanner.setCameraId(0);
                scanner.setPrompt(context.getString(R.string.qr_scan_message));
                scanner.setBeepEnabled(false);
                scanner.setOrientationLocked(false);
                BaseNavActivity activity = dialog2.appController.activity;
                EditText input = (EditText) dialog2.binding.inputField;
                CallbackHandler listener2 = new CallbackHandler(20, input);
                // The handler bound to this dialog's input field is stored on the activity before
                // the launch, so it is already in place when the scan starts.
                activity.fragmentHost = listener2;
                activity.activityResultLauncher.launch(scanner);
                break;
        }
    }
}
