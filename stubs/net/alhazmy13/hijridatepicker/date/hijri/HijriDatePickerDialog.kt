// Stand-in for the Hijri date picker library (not served by the registry): a dialog with day,
// month and year pickers on the Umm al-Qura calendar that reports the chosen date.
package net.alhazmy13.hijridatepicker.date.hijri

import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar
import java.util.Locale

class HijriDatePickerDialog : DialogFragment() {

    interface OnDateSetListener {
        fun onDateSet(dialog: HijriDatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int)
    }

    private var listener: OnDateSetListener? = null
    private var year = 1440
    private var month = 0
    private var day = 1
    private var locale = Locale.getDefault()

    /**
     * This stub only stores the locale and never reads it, so it has no effect on the dialog,
     * whereas the library's dialog applies it to the text it shows.
     */
    fun setLocale(locale: Locale) {
        this.locale = locale
    }

    /**
     * Three number pickers in an alert dialog stand in for the library's calendar grid of days.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        fun picker(min: Int, max: Int, value: Int) = NumberPicker(requireContext()).apply {
            minValue = min
            maxValue = max
            this.value = value
        }
        val dayPicker = picker(1, UmmalquraCalendar(year, month, 1).lengthOfMonth(), day)
        val monthPicker = picker(1, 12, month + 1)
        val yearPicker = picker(1300, 1500, year)
        // The days on offer follow the chosen month's length on the Umm al-Qura calendar.
        val monthChanged = NumberPicker.OnValueChangeListener { _, _, _ ->
            dayPicker.maxValue = UmmalquraCalendar(yearPicker.value, monthPicker.value - 1, 1).lengthOfMonth()
        }
        monthPicker.setOnValueChangedListener(monthChanged)
        yearPicker.setOnValueChangedListener(monthChanged)
        val row = LinearLayout(requireContext()).apply {
            addView(dayPicker)
            addView(monthPicker)
            addView(yearPicker)
        }
        return AlertDialog.Builder(requireContext())
            .setView(row)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                listener?.onDateSet(this, yearPicker.value, monthPicker.value - 1, dayPicker.value)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        @JvmStatic
        fun newInstance(listener: OnDateSetListener, year: Int, monthOfYear: Int, dayOfMonth: Int) =
            HijriDatePickerDialog().apply {
                this.listener = listener
                this.year = year
                this.month = monthOfYear
                this.day = dayOfMonth
            }
    }
}
