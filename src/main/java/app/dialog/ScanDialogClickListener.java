/*
 * Handles CodeInputDialog clicks by action code: 0 opens the dialog's input helper, 1 resets the
 * input, and 2 or any higher code hides the dialog.
 */
package app.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import app.binding.ReserveTokenBinding;

public final class ScanDialogClickListener implements View.OnClickListener {

    public final CodeInputDialog dialog;

    public final int action;

    public ScanDialogClickListener(CodeInputDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                this.dialog.inputHelper.show();
                return;
            case 1:
                // Resetting restores the empty state: the text is cleared, confirm is disabled,
                // and the scan icon is shown in place of the clear icon.
                ReserveTokenBinding binding = this.dialog.binding;
                ((EditText) binding.inputField).setText("");
                ((Button) binding.confirmButton).setEnabled(false);
                ((ImageView) binding.scanButton).setVisibility(View.VISIBLE);
                ((ImageView) binding.clearButton).setVisibility(View.GONE);
                return;
            case 2:
                this.dialog.hide();
                return;
            default:
                this.dialog.hide();
                return;
        }
    }
}
