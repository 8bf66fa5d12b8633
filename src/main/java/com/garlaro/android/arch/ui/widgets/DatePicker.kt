/*
 * Opens a Material calendar date picker that reads and writes dates as strings in the caller's
 * pattern. The input string becomes a UTC-midnight selection, optional bounds become combined
 * validators, and a confirmed day is formatted back for the callback.
 */
package com.garlaro.android.arch.ui.widgets

import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

fun showDatePicker(
    manager: FragmentManager,
    title: String,
    selectedDate: String?,
    dateFormat: String,
    minDate: LocalDate? = null,
    maxDate: LocalDate? = null,
    onDateChanged: (String) -> Unit,
) {
    // The UTC zone lets this formatter format an Instant later; without a zone, formatting an
    // Instant's date fields fails.
    val pattern = DateTimeFormatter
        .ofPattern(dateFormat)
        .withLocale(Locale.US)
        .withZone(ZoneOffset.UTC)

    // Null or unparseable input falls back to today's UTC date instead of failing.
    val selectedDateMillis = selectedDate?.let {
        try {
            LocalDate
                .parse(it, pattern)
                .atStartOfDay(ZoneOffset.UTC)
                .toInstant()
                .toEpochMilli()
        } catch (e: Exception) {
            MaterialDatePicker.todayInUtcMilliseconds()
        }
    } ?: MaterialDatePicker.todayInUtcMilliseconds()

    // Bounds are taken at UTC midnight to match the picker's UTC-based day values.
    val minDateValidator = minDate?.let { date ->
        DateValidatorPointForward.from(date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
    }

    val maxDateValidator = maxDate?.let { date ->
        DateValidatorPointBackward.before(date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
    }

    // With neither bound given the list is empty, and allOf then rejects no date.
    val dateValidators = listOfNotNull(
        minDateValidator,
        maxDateValidator
    )

    val constraints = CalendarConstraints
        .Builder()
        .setValidator(CompositeDateValidator.allOf(dateValidators))
        .build()

    MaterialDatePicker
        .Builder
        .datePicker()
        .setTitleText(title)
        .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
        .setSelection(selectedDateMillis)
        .setCalendarConstraints(constraints)
        .build()
        .apply {
            // The picker reports the chosen day as UTC-midnight milliseconds, so formatting in UTC
            // yields that same day.
            addOnPositiveButtonClickListener {
                val newDate = Instant.ofEpochMilli(it)
                onDateChanged(pattern.format(newDate))
            }
        }.show(manager, "datePicker")
}
