/*
 * Dialog button listener that only dismisses the dialog it was clicked in; kind 0 and every other
 * kind do the same.
 */
package app.trade;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
  public final int kind;

  public DialogCancelListener(int kind) {
    this.kind = kind;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (kind) {
      case 0: {
        dialog.dismiss();
        break;
      }
      default: {
        dialog.dismiss();
      }
    }
  }
}
