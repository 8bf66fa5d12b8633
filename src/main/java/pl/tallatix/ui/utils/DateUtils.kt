package pl.tallatix.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import pl.tallatix.ui.R

/**
 * Zero-padded "dd.MM" keys, compared against the date formatted the same way, so each one matches
 * in every year.
 */
val HOLIDAY_DATES = listOf(
    "01.01", // Nowy Rok
    "06.01", // Trzech Króli
    "01.05", // Święto Pracy
    "03.05", // Święto Konstytucji 3 Maja
    "15.08", // Wniebowzięcie Najświętszej Maryi Panny
    "01.11", // Wszystkich Świętych
    "11.11", // Narodowe Święto Niepodległości
    "25.12", // Boże Narodzenie (pierwszy dzień)
    "26.12"  // Drugi dzień Świąt Bożego Narodzenia
)

/**
 * Input that fails to parse returns today, which callers cannot tell apart from a real today. The
 * default SMART resolver clamps day overflow: "31.02.2026" gives 28.02.2026, but "32.01.2026"
 * fails.
 */
fun parseDottedDate(date: String): LocalDate {
    return try {
        LocalDate.parse(date, DateTimeFormatter.ofPattern(TALLATIX_DOTTED_DATE_PATTERN))
    } catch (e: Exception) {
        LocalDate.now()
    }
}
fun String.parseIsoDate(): LocalDate {
    return try {
        LocalDate.parse(this, DateTimeFormatter.ofPattern(TALLATIX_ISO_DATE_PATTERN))
    } catch (e: Exception) {
        LocalDate.now()
    }
}
/**
 * Returns an empty string rather than throwing when formatting fails.
 */
fun LocalDate.formatDottedDate(): String {
    return try {
        format(DateTimeFormatter.ofPattern(TALLATIX_DOTTED_DATE_PATTERN))
    } catch (e: Exception) {
        ""
    }
}
fun LocalDate.formatIsoDate(): String {
    return try {
        format(DateTimeFormatter.ofPattern(TALLATIX_ISO_DATE_PATTERN))
    } catch (e: Exception) {
        ""
    }
}

@Composable
fun getDateRangeLabel(startDate: LocalDate?, endDate: LocalDate?): String {
    // Indexed by monthValue - 1, so the array needs twelve names starting with January.
    val localizedMonths = stringArrayResource(id = R.array.wak_months)

    return when {
        startDate == null && endDate == null -> stringResource(R.string.wak_when)

        startDate != null && endDate == null ->
            "${startDate.formatDottedDate()}-${stringResource(R.string.wak_when)}"

        startDate == null && endDate != null ->
            "${stringResource(R.string.wak_when)}-${endDate.formatDottedDate()}"

        startDate != null && endDate != null -> {
            // An end date is its month's last day when the next day falls in another month.
            when {
                // Case 1: Single month (Aug 1 - Aug 31)
                startDate.monthValue == endDate.monthValue
                        && startDate.year == endDate.year
                        && startDate.dayOfMonth == 1
                        && endDate.plusDays(1).monthValue != startDate.monthValue -> {
                    "${localizedMonths[startDate.monthValue - 1]} ${startDate.year}"
                }

                // Case 2: Multi-month selection (Aug 1 - Oct 31)
                startDate.monthValue != endDate.monthValue
                        && startDate.dayOfMonth == 1
                        && endDate.plusDays(1).monthValue != endDate.monthValue -> {

                    // True for at most three calendar months. For 01.08–31.10, the start plus
                    // three months is 01.11, after the end, so every month is listed. For
                    // 01.08–30.11 only the first and last months are named.
                    if (startDate.plusMonths(3).isAfter(endDate)) {
                        // Same year: "Sierpień, Wrzesień, Październik 2026"
                        if (startDate.year == endDate.year) {
                            val monthsRange = localizedMonths.filterIndexed { i, _ ->
                                i >= startDate.monthValue - 1 && i <= endDate.monthValue - 1
                            }
                            "${monthsRange.joinToString(", ")} ${startDate.year}"
                        } else {
                            // Different years: "Listopad, Grudzień 2026, Styczeń 2027"
                            val startYearMonths = localizedMonths.filterIndexed { i, _ -> i >= startDate.monthValue - 1 }
                            // For 01.11.2026–31.01.2027 this gives November and December with
                            // 2026, then January with 2027.
                            val endYearMonths = localizedMonths.filterIndexed { i, _ -> i <= endDate.monthValue - 1 }
                            "${startYearMonths.joinToString(", ")} ${startDate.year}, ${endYearMonths.joinToString(", ")} ${endDate.year}"
                        }
                    } else {
                        // Other cross-month range: "Wrzesień - Grudzień 2026"
                        if (startDate.year == endDate.year) {
                            "${localizedMonths[startDate.monthValue - 1]} - ${localizedMonths[endDate.monthValue - 1]} ${startDate.year}"
                        } else {
                            "${localizedMonths[startDate.monthValue - 1]} ${startDate.year} - ${localizedMonths[endDate.monthValue - 1]} ${endDate.year}"
                        }
                    }
                }

                // Case 3: Cross-year non-calendar months (15.12.2026-15.01.2027)
                startDate.year != endDate.year -> "${startDate.formatDottedDate()}-${endDate.formatDottedDate()}"

                // Case 4: Cross-month partial (15.11-15.12.2026)
                startDate.monthValue != endDate.monthValue ->
                    "${startDate.format(DateTimeFormatter.ofPattern("dd.MM"))}-${endDate.formatDottedDate()}"

                // Case 5: Same month custom (05-15.08.2026)
                else -> "${String.format("%02d", startDate.dayOfMonth)}-${endDate.formatDottedDate()}"
            }
        }

        else -> stringResource(R.string.wak_when)
    }
}

/**
 * Provides a brief date summary label for the filter chip button.
 * Formats:
 * - No date or only an end date: the "when" label
 * - Start date only: the "from" label with "dd.MM" in the current year, "dd.MM.yyyy" otherwise
 * - Both: "dd.MM-dd.MM.yyyy" (the start date gets its year when the years differ)
 */
@Composable
fun getDateRangeSummary(startDate: LocalDate?, endDate: LocalDate?): String {
    return when {
        startDate == null && endDate == null -> 
            stringResource(R.string.wak_when)
        
        startDate != null && endDate == null -> {
            // Uses the device's current year, so the same start date gains its year once the
            // calendar year turns.
            val isCurrentYear = startDate.year == LocalDate.now().year
            val formatted = if (isCurrentYear) {
                startDate.format(DateTimeFormatter.ofPattern("dd.MM"))
            } else {
                startDate.formatDottedDate()
            }
            stringResource(R.string.wak_chip_date_from, formatted)
        }
        
        startDate != null && endDate != null -> {
            val startFormatted = if (startDate.year == endDate.year) {
                startDate.format(DateTimeFormatter.ofPattern("dd.MM"))
            } else {
                startDate.formatDottedDate()
            }
            "$startFormatted-${endDate.formatDottedDate()}"
        }
        
        else -> stringResource(R.string.wak_when)
    }
}

fun isHoliday(date: LocalDate): Boolean {

    if (HOLIDAY_DATES.contains(date.format(DateTimeFormatter.ofPattern("dd.MM")))) {
        return true
    }

    // Gauss's Easter computation; greg is 5 before year 2100 and 6 from 2100. For 2026: a=12, b=2,
    // c=3, k=12, d=2.
    val year = date.year
    val century = year / 100
    val greg = if (century >= 21) 6 else 5

    val a = year % 19
    val b = year % 4
    val c = year % 7
    val k = (a * 19 + 24) % 30
    val d = (b * 2 + 4 * c + k * 6 + greg) % 7
    val temp54Days = k + d

    // A sum above 9 is April day k+d-9 (a sum of 35 gives April 19, and a sum of 34 with d=6 and
    // a>10 gives April 18), otherwise March day 22+k+d. For 2026 the sum is 14, giving
    // 05.04.2026. Since k is at most 29 and d at most 6, the string is always a valid date.
    val easterDateString = if (temp54Days > 9) {
        val april = when {
            temp54Days == 35 -> 19
            temp54Days == 34 && d == 6 && a > 10 -> 18
            else -> temp54Days - 9
        }
        "${String.format("%02d", april)}.04.$year"
    } else {
        val march = 22 + k + d
        "${String.format("%02d", march)}.03.$year"
    }

    val easter = LocalDate.parse(easterDateString, DateTimeFormatter.ofPattern("dd.MM.yyyy"))

    // For 2026 these are 05.04, 06.04, 24.05 and 04.06.
    val movableHolidays = listOf(
        easter,                 // Easter Sunday
        easter.plusDays(1),    // Easter Monday
        easter.plusDays(49),   // Pentecost Sunday
        easter.plusDays(60)    // Corpus Christi
    )

    return date in movableHolidays
}
