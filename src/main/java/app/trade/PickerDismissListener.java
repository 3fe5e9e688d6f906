/*
 * Dismiss listener for SendFragment, picked by kind. Kind 0 drops bottomSheet, kind 1 drops
 * pendingCallback, kind 2 chains the closed date picker into a time picker, and any other kind
 * drops the time picker reference.
 */
package app.trade;

import android.app.TimePickerDialog;
import android.content.DialogInterface;

public final class PickerDismissListener implements DialogInterface.OnDismissListener {
  public final SendFragment owner;
  public final int kind;

  public PickerDismissListener(SendFragment owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    switch (kind) {
      case 0: {
        owner.bottomSheet = null;
        break;
      }
      case 1: {
        owner.pendingCallback = null;
        break;
      }
      case 2: {
        // Once the date picker closes, ask for the time.
        if (owner.timePickerDialog == null) {
          // The time picker opens at 00:00 in 24-hour mode. Its negative button clears the
          // date-time text, its positive button only dismisses, and its dismissal runs kind 3 to
          // clear the reference.
          owner.timePickerDialog = new TimePickerDialog(owner.appController.activity,
              2131951968,
              new TimePickerListener(owner),
              0,
              0,
              true);
          owner.timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
              owner.getString(2131886286),
              new PickerButtonListener(1, owner));
          owner.timePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE,
              owner.getString(2131886309),
              new DialogCancelListener(1));
          owner.timePickerDialog.setOnDismissListener(
              new PickerDismissListener(owner, 3));
          owner.timePickerDialog.show();
        }
        // The date picker reference is cleared whether or not a new time picker was opened.
        owner.datePickerDialog = null;
        break;
      }
      default: {
        owner.timePickerDialog = null;
      }
    }
  }
}
