/*
 * Applies a picked date to the won-history screen's date range, with action 0 setting the end
 * ("to") date and any other code the start ("from") date. Each pick first writes year, month and
 * day into the activity's working Calendar, then commits the date to endDate or startDate and the
 * matching label only when the range stays ordered.
 */
package app.async;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import com.welrevan.app.activityclass.WonHistoryActivity;

import java.util.Calendar;

public final class WonHistoryDateListener implements DatePickerDialog.OnDateSetListener {
    public final int action;
    public final WonHistoryActivity activity;
    public WonHistoryDateListener(WonHistoryActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        switch (action) {
            case 0:
                WonHistoryActivity activity = this.activity;
                // Only the date fields are set, so the time of day already in the calendar is kept
                // and takes part in the comparison below.
                activity.toCalendar.set(Calendar.YEAR, year);
                // DatePicker months are 0-based, the same as Calendar.MONTH, so the value is
                // stored unchanged.
                activity.toCalendar.set(Calendar.MONTH, month);
                activity.toCalendar.set(Calendar.DAY_OF_MONTH, day);
                // The "to" pick is checked against "from", and the "from" pick against the chosen
                // end date.
                if (activity.toCalendar.getTimeInMillis() < activity.fromCalendar.getTimeInMillis()) {
                    // A refused pick still leaves toCalendar changed, while endDate and the label
                    // keep the last accepted date.
                    Toast.makeText(activity, "To Date can't be smaller then From Date", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    activity.endDate = activity.toCalendar.getTime();
                    activity.toDateText.setText(activity.displayFormat.format(activity.endDate));
                    return;
                }
            default:
                WonHistoryActivity activity2 = this.activity;
                activity2.fromCalendar.set(Calendar.YEAR, year);
                activity2.fromCalendar.set(Calendar.MONTH, month);
                activity2.fromCalendar.set(Calendar.DAY_OF_MONTH, day);
                // The check uses endDate rather than toCalendar, and after() is strict, so a from
                // date equal to the end date passes; endDate must be non-null here.
                if (activity2.fromCalendar.getTime().after(activity2.endDate)) {
                    Toast.makeText(activity2, "From Date can't be greater then To Date", Toast.LENGTH_SHORT).show();
                    return;
                }
                activity2.startDate = activity2.fromCalendar.getTime();
                activity2.fromDateText.setText(activity2.displayFormat.format(activity2.startDate));
                return;
        }
    }
}
