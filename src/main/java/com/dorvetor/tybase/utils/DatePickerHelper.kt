/*
 * Shows Material date pickers for a single day or a day range, and converts dates between local
 * time and the UTC-midnight milliseconds those pickers work in. show and showRange normalize the
 * bounds and the initial selection with toUtcMillis. They build CalendarConstraints with forward
 * and backward validators and register a positive-button listener. That listener runs
 * onDateSelected or onRangeConfirmed, which turn the picked UTC midnight back into local midnight
 * with convertToLocalDate before calling the caller's callback. The context must be a
 * FragmentActivity, whose support FragmentManager hosts the dialog.
 */
package com.dorvetor.tybase.utils

import android.content.Context
import androidx.core.util.Pair
import androidx.fragment.app.FragmentActivity
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.dorvetor.tybase.R
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * 全局日期选择器帮助类。
 * - 单日：把用户确认的那一天返回给业务层。
 * - 区间：把用户确认的起止日期返回给业务层。
 * - 时区：Picker 内部统一用 UTC 的零点；对外回调一律恢复成本地零点的 [Date]。
 */
object DatePickerHelper {
    /**
     * 统一弹出单日期选择器。
     *
     * @param context   用于定位 FragmentManager，需为 FragmentActivity
     * @param startDate 可选的最小日期（含），会比对 UTC 毫秒
     * @param endDate   可选的最大日期（含）
     * @param selectedDate 初始选中的日期
     * @param onSelect 用户点击确定后被调用，传回本地零点的 Date
     */
    fun show(
        context: Context,
        startDate: Date? = null,
        endDate: Date? = null,
        selectedDate: Date = Date(),
        onSelect: (date: Date) -> Unit
    ) {
        // 1) 把本地时刻标准化成 UTC 零点后再交给各个 CalendarConstraints。
        val minDateMillis = startDate?.toUtcMillis()
        val maxDateMillis = endDate?.toUtcMillis()
        val selectedMillis = selectedDate.toUtcMillis()

        val calendarConstraints = CalendarConstraints.Builder().apply {
            val validators = mutableListOf<CalendarConstraints.DateValidator>()
            // setStart only sets the first month shown. The validator is what makes earlier days
            // in that month unselectable, and the same holds for the upper bound with setEnd.
            minDateMillis?.let {
                validators.add(DateValidatorPointForward.from(it))
                setStart(it)
            }
            maxDateMillis?.let {
                validators.add(DateValidatorPointBackward.before(it))
                setEnd(it)
            }

            if (validators.isNotEmpty()) {
                // allOf requires every validator to accept a day, so with both bounds only days
                // from min through max remain, e.g. min Mar 5 and max Mar 10 leave six days.
                setValidator(CompositeDateValidator.allOf(validators))
            }
            setOpenAt(selectedMillis)
        }

        // 2) 构造单日期选择器：初始选中值为 selectedDate 的 UTC 零点。
        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setTheme(R.style.ThemeOverlay_Tyzb_DatePicker) // 使用自定义样式
            .setSelection(selectedMillis)
            .setCalendarConstraints(calendarConstraints.build())
            .build()

        // 3) 用户点“确定”后，把选中的 UTC 零点转成本地零点 Date，再回调业务层。
        val datePickerInterceptor: (Long) -> Unit = { selection ->
            onDateSelected(onSelect, selection)
        }
        datePicker.addOnPositiveButtonClickListener(datePickerInterceptor)

        // The cast throws ClassCastException when context is not a FragmentActivity, e.g. an
        // application context.
        datePicker.show(
            (context as FragmentActivity).supportFragmentManager,
            "MATERIAL_DATE_PICKER_HELPER"
        )
    }

    /**
     * 统一弹出日期区间选择器。
     *
     * @param context 用于展示对话框
     * @param startDate 可选的最小日期（含）
     * @param endDate 可选的最大日期（含）
     * @param selectionStart/[selectionEnd] 触发时回显的历史区间
     * @param onConfirm 用户点击确认后返回的本地零点区间
     */
    fun showRange(
        context: Context,
        startDate: Date? = null,
        endDate: Date? = null,
        selectionStart: Date? = null,
        selectionEnd: Date? = null,
        onConfirm: (rangeStart: Date, rangeEnd: Date) -> Unit,
    ) {
        // 1) 先把上下边界的“本地零点”统一转换成 UTC 毫秒，确保后续日期网格判定一致。
        val minDateMillis = startDate?.toUtcMillis()
        val maxDateMillis = endDate?.toUtcMillis()

        val calendarConstraints = CalendarConstraints.Builder().apply {
            val validators = mutableListOf<CalendarConstraints.DateValidator>()
            minDateMillis?.let {
                validators.add(DateValidatorPointForward.from(it))
                setStart(it)
            }
            maxDateMillis?.let {
                val upper = DateValidatorPointBackward.before(it)
                validators.add(upper)
                setEnd(it)
            }

            if (validators.isNotEmpty()) {
                setValidator(CompositeDateValidator.allOf(validators))
            }
        }
        // 初次打开时，把外部给的起止日期也统一转成 UTC 毫秒。
        val initialSelection = if (selectionStart != null && selectionEnd != null) {
            Pair(selectionStart.toUtcMillis(), selectionEnd.toUtcMillis())
        } else null

        // 2) 构造日期区间选择器。
        val dateRangePicker = MaterialDatePicker.Builder.dateRangePicker()
            .setTheme(R.style.ThemeOverlay_Tyzb_DatePicker) // 使用自定义样式
            .setTitleText("选择日期")
            .setSelection(initialSelection)
            .setCalendarConstraints(calendarConstraints.build())
            .build()

        // 3) 用户点确定时，把 first / second（UTC 零点）转成本地零点 Date，交给业务层。
        val onRangeSelected: (Pair<Long, Long>) -> Unit = { selection ->
            onRangeConfirmed(onConfirm, selection)
        }
        dateRangePicker.addOnPositiveButtonClickListener(onRangeSelected)
        dateRangePicker.show(
            (context as FragmentActivity).supportFragmentManager,
            "MATERIAL_DATE_RANGE_PICKER"
        )
    }

    /** The single-date picker's positive button: hands the picked day, at local midnight, to [onSelect]. */
    @JvmStatic
    fun onDateSelected(onSelect: (date: Date) -> Unit, selection: Long): Any = onSelect(convertToLocalDate(selection))

    /** The range picker's positive button: hands first and second, each at local midnight, to [onConfirm]. */
    @JvmStatic
    fun onRangeConfirmed(onConfirm: (rangeStart: Date, rangeEnd: Date) -> Unit, selection: Pair<Long, Long>): Any {
        // Each end is converted separately, so a one-day range gives the same local midnight
        // twice.
        val rangeStart = convertToLocalDate(selection.first)
        return onConfirm(rangeStart, convertToLocalDate(selection.second))
    }

    /**
     * 把 Picker 返回的 UTC 零点毫秒数恢复成同一天本地零点的 [Date]。
     */
    private fun convertToLocalDate(utcMillis: Long): Date {
        // Reading year, month and day in UTC recovers the day the picker meant. For example,
        // 2025-03-05T00:00Z read in a UTC-5 zone would be Mar 4 19:00, but here it becomes Mar 5
        // 00:00 local.
        val utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        utcCalendar.timeInMillis = utcMillis
        val localCalendar = Calendar.getInstance()
        // clear() drops the current time fields before set, so no leftover time of day remains in
        // the result.
        localCalendar.clear()
        localCalendar.set(
            utcCalendar.get(Calendar.YEAR),
            utcCalendar.get(Calendar.MONTH),
            utcCalendar.get(Calendar.DAY_OF_MONTH),
            0,
            0,
            0
        )
        localCalendar.set(Calendar.MILLISECOND, 0)
        return localCalendar.time
    }

    /**
     * 把本地日期归一到该日 UTC 零点的毫秒数。
     *
     * 示例：2025-01-01 00:00 +08:00 → 2024-12-31 16:00 UTC → 截断到 2025-01-01 00:00 UTC。
     */
    fun Date.toUtcMillis(): Long {
        // Year, month and day are read in the default time zone, so a late-evening local time
        // still maps to its own day, e.g. 2025-03-05 23:30 local gives 2025-03-05T00:00Z in any
        // zone.
        val localCalendar = Calendar.getInstance().apply { time = this@toUtcMillis }
        return Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            set(
                localCalendar.get(Calendar.YEAR),
                localCalendar.get(Calendar.MONTH),
                localCalendar.get(Calendar.DAY_OF_MONTH)
            )
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }
}
