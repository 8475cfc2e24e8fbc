/*
 * Supplies one header cell per weekday for a calendar grid, starting at a chosen first day and
 * wrapping past the last day of the week. getItem and getView use the same rotation: position plus
 * first day, minus the week length when the sum exceeds it. getView reuses one shared UTC Calendar
 * to look up localized weekday names for both the visible label and the accessibility description.
 */
package unnamed;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvetor.qytyxm.R;

import java.util.Calendar;
import java.util.Locale;

public final class DaysOfWeekAdapter extends BaseAdapter {
    /**
     * Display style for the visible label: 4 is Calendar.NARROW_FORMAT, used on API 26 and later,
     * and 1 is Calendar.SHORT otherwise.
     */
    public static final int weekdayDisplayStyle = Build.VERSION.SDK_INT >= 26 ? 4 : 1;
    public final Calendar calendar;
    public final int daysInWeek;
    public final int firstDayOfWeek;

    public DaysOfWeekAdapter() {
        Calendar cal = DateUtil.utcCalendar(null);
        this.calendar = cal;
        // Field 7 is Calendar.DAY_OF_WEEK, so this is the number of weekdays, which is 7 for the
        // Gregorian calendar.
        this.daysInWeek = cal.getMaximum(7);
        this.firstDayOfWeek = cal.getFirstDayOfWeek();
    }

    public DaysOfWeekAdapter(int firstDayOfWeek) {
        Calendar cal = DateUtil.utcCalendar(null);
        this.calendar = cal;
        this.daysInWeek = cal.getMaximum(7);
        this.firstDayOfWeek = firstDayOfWeek;
    }

    @Override
    public final int getCount() {
        return daysInWeek;
    }

    @Override
    public final Object getItem(int i) {
        int i2 = this.daysInWeek;
        // Positions at or beyond the week length have no item and yield null.
        if (i >= i2) {
            return null;
        }
        // Example with week length 7 and first day 2 (Monday): position 6 gives 8, which wraps to
        // 1 (Sunday); position 0 gives 2 unchanged.
        int i3 = (this.firstDayOfWeek + i);
        return Integer.valueOf(i3 > i2 ? i3 - i2 : i3);
    }

    @Override
    public final long getItemId(int i) {
        return 0L;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        TextView textView = (TextView) view;
        if (view == null) {
            textView = (TextView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mtrl_calendar_day_of_week, viewGroup, false);
        }
        Calendar calendar = this.calendar;
        int firstDayOfWeek = (this.firstDayOfWeek + i);
        {
            int i2 = this.daysInWeek;
            if (firstDayOfWeek > i2) {
                firstDayOfWeek -= i2;
            }
        }
        // Moves the shared calendar to the rotated weekday so the following getDisplayName calls
        // read that day.
        calendar.set(7, firstDayOfWeek);
        Locale locale = textView.getResources().getConfiguration().locale;
        textView.setText(calendar.getDisplayName(7, weekdayDisplayStyle, locale));
        // The description uses the long name (style 2) in the default locale, while the label uses
        // the view's configured locale and the shorter style.
        textView.setContentDescription(String.format(viewGroup.getContext().getString(R.string.mtrl_picker_day_of_week_column_header), calendar.getDisplayName(7, 2, Locale.getDefault())));
        return textView;
    }
}
