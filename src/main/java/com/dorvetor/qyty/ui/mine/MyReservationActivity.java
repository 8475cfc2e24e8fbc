/*
 * Lists the user's reservations grouped by date. initView sets up the recycler with a binder,
 * registers a refresh callback and triggers a refresh, and initObserve watches the view model's
 * page data. groupByDate orders rows so that dates with any upcoming match come first, then by
 * sort time, and puts a header before each new date key. formatDate and formatTime render
 * second-based timestamps with the device locale.
 */
package com.dorvetor.qyty.ui.mine;

import com.drake.brv.utils.RecyclerUtilsKt;
import com.dorvetor.qyty.data.MatchItem;
import com.dorvetor.qyty.data.ReservationHeader;
import com.dorvetor.qyty.data.ReservationRow;
import com.dorvetor.qyty.databinding.ActivityMyReservationBinding;
import com.dorvetor.tybase.base.ShyBaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import unnamed.AdapterBinder;
import unnamed.CollectionUtils;
import unnamed.MultiTypeComparator;
import unnamed.MyReservationCallback;
import unnamed.MyReservationViewModel;
import unnamed.ObjectUtils;
import unnamed.FunctionWrapper;
import unnamed.StringUtils;

public final class MyReservationActivity extends ShyBaseActivity<MyReservationViewModel, ActivityMyReservationBinding> {

    public static final int $stable;
    /**
     * Both patterns use the device's default locale and time zone.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    static {
        $stable = 0;
    }

    @Override
    public final void initObserve() {
        ((MyReservationViewModel) getViewModel()).getPageData().observe(this, new FunctionWrapper(12, new MyReservationCallback(this, 1)));
    }

    @Override
    public final void initView(ActivityMyReservationBinding v) {
        ActivityMyReservationBinding aBinding = (ActivityMyReservationBinding) v;
        RecyclerUtilsKt.setup(aBinding.reservationListView, new AdapterBinder(21, this));
        aBinding.pageRefreshLayout.onRefresh(new MyReservationCallback(this, 0)).autoRefresh();
    }

    public final String formatDate(long ts) {
        // Zero or a negative value means no date, and a fixed placeholder text is shown instead.
        if (ts <= 0) {
            return "未指定日期";
        }
        // The timestamp is in seconds, so it is scaled to milliseconds in long arithmetic.
        Date date = new Date(ts * 1000);
        String format = this.dateFormat.format(date);
        return format;
    }

    public final ArrayList groupByDate(java.util.List aReservations) {
        // Dates with any upcoming row come before fully past dates, and each group runs by match time.
        Set<Object> upcomingDates = new HashSet<>();
        for (ReservationRow r : (Iterable<ReservationRow>) aReservations) {
            if (!isPast(r)) {
                upcomingDates.add(r.getDateKey());
            }
        }
        // false sorts before true, so rows whose date key is in the set come first. All rows of
        // such a date stay in that leading block, past ones included.
        Comparator<ReservationRow> byPast = Comparator.comparing((ReservationRow r) -> !upcomingDates.contains(r.getDateKey()));
        Comparator<ReservationRow> comparator = byPast.thenComparingLong(ReservationRow::getSortTime);
        Iterable sorted = CollectionUtils.sortedWith(aReservations, comparator);
        ArrayList arrayList = new ArrayList();
        String currentDate = "";
        // A header row is inserted before the first row of each date
        for (ReservationRow row : (Iterable<ReservationRow>) sorted) {
            // A change of key starts a new group; keys A, A, B give header A, two rows, header B,
            // one row.
            if (!ObjectUtils.areEqual(row.getDateKey(), currentDate)) {
                arrayList.add(new ReservationHeader(row.getDateKey()));
                currentDate = row.getDateKey();
            }
            arrayList.add(row);
        }
        return arrayList;
    }

    public static boolean isPast(ReservationRow row) {
        // A timestamp of 0 or less counts as not past, so undated items fall in the upcoming
        // group.
        return row.getItem().getMatchTimestamp() > 0 && (row.getItem().getMatchTimestamp() * 1000) < System.currentTimeMillis();
    }

    public final String formatTime(MatchItem item) {
        if (item.getMatchTimestamp() > 0) {
            Date date = new Date(item.getMatchTimestamp() * 1000);
            String format = this.timeFormat.format(date);
            return format;
        }
        // With no timestamp, the item's own time text is used, or "--:--" when it is blank.
        String time = item.getTime();
        return StringUtils.isBlank(time) ? "--:--" : time;
    }
}
