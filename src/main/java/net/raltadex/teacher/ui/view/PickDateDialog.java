package net.raltadex.teacher.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;

import net.raltadex.teacher.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * A dialog with a date picker, set to today; the caller adds the buttons and reads the date.
 */
public class PickDateDialog extends AlertDialog {

    private final DatePicker datePicker;

    public PickDateDialog(Context context) {
        super(context);
        datePicker = new DatePicker(context);
        setView(datePicker);
    }

    public Date getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        // Clearing first leaves the time at midnight in the default time zone. getMonth is
        // zero-based like Calendar.MONTH, so it needs no adjustment.
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return calendar.getTime();
    }

    public String getCurrentDateString() {
        return DateUtil.DATE_FORMAT_SIMPLE.format(getCurrentDate());
    }
}
