/*
 * Collects calendar picker settings in mutable fields and turns them into a CalendarBounds through
 * build. The defaults span January 1900 to December 2100 (month indexes 0 and 11), normalized by
 * DateNormalizer. The default validator is a TimeThreshold at Long.MIN_VALUE. build converts the
 * millisecond fields into CalendarMonth values and passes firstDayOfWeek through as it is.
 */
package unnamed;

import android.os.Bundle;

public final class CalendarConstraints {
    public static final long DEFAULT_END = DateNormalizer.normalize(CalendarMonth.create(2100, 11).timeInMillis);
    public static final long DEFAULT_START = DateNormalizer.normalize(CalendarMonth.create(1900, 0).timeInMillis);
    public Long openAt;
    public int firstDayOfWeek;
    public long startMonth;
    public long endMonth;
    public DateValidator validator;

    public CalendarConstraints() {
        this.startMonth = DEFAULT_START;
        this.endMonth = DEFAULT_END;
        this.validator = new TimeThreshold(Long.MIN_VALUE);
    }

    public final CalendarBounds build() {
        // Passing the validator through a Bundle yields a separate copy of it.
        Bundle bundle = new Bundle();
        bundle.putParcelable("DEEP_COPY_VALIDATOR_KEY", this.validator);
        // An unset openAt stays null in the result; otherwise it becomes the CalendarMonth for
        // that instant.
        return new CalendarBounds(CalendarMonth.fromMillis(startMonth), CalendarMonth.fromMillis(endMonth), (DateValidator) bundle.getParcelable("DEEP_COPY_VALIDATOR_KEY"), (openAt == null) ? null : CalendarMonth.fromMillis(openAt.longValue()), firstDayOfWeek);
    }

    /**
     * This constructor leaves startMonth and endMonth at 0 and validator null, unlike the
     * no-argument constructor that fills in the defaults.
     */
    public CalendarConstraints(int i) {
    }
}
