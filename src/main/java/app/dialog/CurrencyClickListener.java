/*
 * Handles the currency options dialog. Action 0 closes it. Actions 1, 2 and any higher code store
 * USD, KRW or JPY through the AppController held in the dialog's primary field, then close it.
 */
package app.dialog;

import android.view.View;
import android.widget.RadioButton;

import co.draralix.metawallet.AppController;

public final class CurrencyClickListener implements View.OnClickListener {
    public final OptionsDialog dialog;

    public final int action;
    public CurrencyClickListener(OptionsDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                this.dialog.dismiss();
                return;

            case 1:
                OptionsDialog dialog = this.dialog;
                // The button's checked state is tested first, so a click that leaves it unchecked
                // saves nothing and keeps the dialog open.
                if (((RadioButton)dialog.secondary).isChecked()) {
                    ((AppController) dialog.primary).setCurrency("USD");
                    dialog.dismiss();
                }
                break;

            case 2:
                OptionsDialog dialog2 = this.dialog;
                if (((RadioButton)dialog2.value).isChecked()) {
                    ((AppController) dialog2.primary).setCurrency("KRW");
                    dialog2.dismiss();
                }
                break;

            // Any code above 2 selects JPY.
            default:
                OptionsDialog dialog3 = this.dialog;
                if (((RadioButton)dialog3.callback).isChecked()) {
                    ((AppController) dialog3.primary).setCurrency("JPY");
                    dialog3.dismiss();
                }
                break;
        }
    }
}
