/*
 * Writes the picked hour and minute into SendFragment's shared calendar and shows the full date
 * and time in its text field.
 */
package app.trade;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

public final class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
  public final SendFragment owner;

  public TimePickerListener(SendFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onTimeSet(TimePicker view, int hour, int min) {
    final Calendar cal = owner.calendar;
    cal.set(Calendar.HOUR_OF_DAY, hour);
    cal.set(Calendar.MINUTE, min);
    // Seconds are set to zero so the stored time is exactly the picked minute; hour 9 and minute 5
    // display as "09:05".
    cal.set(Calendar.SECOND, 0);

    final TextView text = owner.binding.dateTimeText;
    text.setText(String.format("%04d-%02d-%02d %02d:%02d",
        cal.get(Calendar.YEAR),
        cal.get(Calendar.MONTH) + 1,
        cal.get(Calendar.DATE),
        cal.get(Calendar.HOUR_OF_DAY),
        cal.get(Calendar.MINUTE)));
  }
}
