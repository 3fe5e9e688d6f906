/*
 * Dialog button listener picked by kind. Kind 0 applies the date chosen in SendFragment's date
 * picker, kind 1 clears SendFragment's date-time text, and any other kind finishes the activity
 * held by an ActivityHolder.
 */
package app.trade;

import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TextView;

import app.dispatch.ActivityHolder;

import java.util.Calendar;

public final class PickerButtonListener implements DialogInterface.OnClickListener {
  public final int kind;
  public final Object owner;

  public PickerButtonListener(int kind, Object owner) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (kind) {
      case 0: {
        final SendFragment owner = (SendFragment) this.owner;
        final DatePicker view = owner.datePickerDialog.getDatePicker();
        final Calendar cal = owner.calendar;
        // Only year, month and day change here; the calendar keeps its current hour and minute.
        cal.set(view.getYear(), view.getMonth(), view.getDayOfMonth());
        final TextView text = owner.binding.dateTimeText;
        // Calendar months start at 0, so one is added before formatting: month index 0 prints as
        // "01", with minutes as "HH:mm".
        text.setText(
            String.format("%04d-%02d-%02d %02d:%02d",
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DATE),
                cal.get(Calendar.HOUR_OF_DAY),
                cal.get(Calendar.MINUTE)));
        dialog.dismiss();
        break;
      }
      case 1: {
        final SendFragment owner = (SendFragment) this.owner;
        final TextView text = owner.binding.dateTimeText;
        text.setText("");
        break;
      }
      default: {
        final ActivityHolder owner = (ActivityHolder) this.owner;
        owner.activity.finish();
      }
    }
  }
}
