/*
 * Draws a month calendar for picking one date or a from–to range between minDate and maxDate.
 * WAKCalendar works out how many months the bounds span and which month to open on. It shows them
 * either as a horizontal pager under a month header or, when changed is true, as a vertical list.
 * Each month is laid out by Month on a Monday-first grid, and Day draws each cell. Taps go back up
 * through onDatePicked. The calendar keeps no selection of its own, so the caller must pass the
 * new selectedFrom and selectedTo back in before the highlight changes.
 */
package pl.tallatix.ui.widgets

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.YearMonth
import java.util.Calendar
import kotlinx.coroutines.launch
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.isHoliday
import pl.tallatix.ui.utils.parseDottedDate

/**
 * Draws one 40dp cell. Month passes its arguments by position, so here day holds selectedFrom,
 * selectedDate holds the cell's date and today holds selectedTo. Read the comparisons below with
 * that mapping in mind.
 */
@Composable
fun Day(day: LocalDate?, selectedDate: LocalDate, today: LocalDate?, shape: RoundedCornerShape, label: String, clickable: Boolean, onDateClick: (LocalDate) -> Unit, clickDate: LocalDate, color: Color, modifier: Modifier = Modifier) {
    // True only when both ends are set and the cell date lies strictly between them. The label is
    // not checked, so a blank cell whose pending date falls inside the range also gets the band.
    val showColorBackground = day != null && day.isBefore(selectedDate) && today != null && today.isAfter(selectedDate)

    // True when the cell date equals either end of the range. While selectedTo is null, only the
    // start can match.
    val selectionBackground = selectedDate == day || selectedDate == today

    // a range of a single day lets the selection fill the whole cell
    val singleDaySelection = selectionBackground && label.isNotEmpty() && day == today

    var backgroundModifier: Modifier = Modifier

    if (showColorBackground) {
        backgroundModifier = backgroundModifier.background(WAKColors.themeColor9(), shape)
    }

    Box(modifier = modifier.size(40.dp).then(backgroundModifier)) {
        // Splits the cell into halves. The half facing the other end gets the band color
        // themeColor9, and the other half keeps the calendar background themeColor25. At the start
        // only the right half joins the band, and at the end only the left half does. A lone start
        // date with no end shows just its circle.
        if (selectionBackground && day != null && today != null) {
            if (label.isNotEmpty()) {
                Row {
                    Box(modifier = Modifier.weight(1f).fillMaxHeight().background(if (selectedDate == day) WAKColors.themeColor25()
                    else WAKColors.themeColor9(), shape))
                    Box(modifier = Modifier.weight(1f).fillMaxHeight().background(if (selectedDate == today) WAKColors.themeColor25()
                    else WAKColors.themeColor9(), shape))
                }
            }
        }

        // The inner circle fills the whole cell for a one-day range and is otherwise a fixed 40dp
        // circle. It holds the click target and is filled with themeColor24 only for a range end
        // that has a visible label.
        Box(modifier = (if (singleDaySelection) Modifier.fillMaxSize() else Modifier).then(
            if (!singleDaySelection) Modifier.size(40.dp) else Modifier
        ).clip(CircleShape).then(
            if (clickable) Modifier.clickable {
                // Reports clickDate, because day here holds the range start.
                onDateClick(clickDate)

            } else Modifier
        ).align(Alignment.Center).then(
            if (selectionBackground && label.isNotEmpty()) {
                Modifier.background(WAKColors.themeColor24(), CircleShape)
            } else Modifier
        )) {
            WAKText(label, modifier = Modifier.align(Alignment.Center).padding(vertical = Paddings.small), color = color, style = WAKTypography.getButtonBoldStyle(), textAlign = TextAlign.Center)
        }
    }
}

/**
 * Each arrow is clickable and tinted themeColor18 only while a page exists in its direction.
 * Otherwise it is tinted themeColor1 and ignores taps. The title follows the pager because
 * WAKCalendar rewrites year and month from the current page.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MonthLabelHorizontal(year: Int, month: Int, pagerState: PagerState, pageCount: Int) {
    val rememberScope = rememberCoroutineScope()

    Row(modifier = Modifier.padding(start = Paddings.medium, top = Paddings.small, end = Paddings.medium)) {
        Icon(painterResource(id = R.drawable.left_arrow), modifier = if (pagerState.currentPage > 0) Modifier.clickable() {
            rememberScope.launch {
                pagerState.animateScrollToPage(pagerState.currentPage - 1)
            }

        } else Modifier, contentDescription = null, tint = if (pagerState.currentPage > 0) WAKColors.themeColor18() else WAKColors.themeColor1())

        // month is 1-based but the string array is indexed from 0, so March (3) reads element 2.
        WAKText("${stringArrayResource(id = R.array.months)[month - 1]} $year", modifier = Modifier.weight(1f), style = WAKTypography.getButtonBoldStyle(), textAlign = TextAlign.Center)

        Icon(painterResource(id = R.drawable.right_arrow), modifier = if (pagerState.currentPage < pageCount - 1) Modifier.clickable() {
            rememberScope.launch {
                pagerState.animateScrollToPage(pagerState.currentPage + 1)
            }

        } else Modifier, contentDescription = null, tint = if (pagerState.currentPage < pageCount - 1) WAKColors.themeColor18() else WAKColors.themeColor1())
    }
}

/**
 * With no bounds given, minDate is the first and maxDate the last day of the current month, which
 * yields a single page.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun WAKCalendar(modifier: Modifier = Modifier, selectedFrom: LocalDate? = null, selectedTo: LocalDate? = null,
                minDate: LocalDate = parseDottedDate("%02d.%02d.%d".format(1, LocalDate.now().monthValue, LocalDate.now().year)),
                maxDate: LocalDate = parseDottedDate("%02d.%02d.%d".format(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), LocalDate.now().monthValue, LocalDate.now().year)),
                changed: Boolean = false, onDateClick: ((LocalDate) -> Unit)? = null, onDatesSelected: (LocalDate?, LocalDate?) -> Unit) {
    // Comparisons are strict, so today on minDate or maxDate does not count as in range. remember
    // has no keys, so this value and those below are fixed at first composition.
    val todayInRange = remember { minDate.isBefore(LocalDate.now()) && maxDate.isAfter(LocalDate.now()) }

    // Seeds the header before the pager reports a page. It uses the selection start, else today's
    // month when in range, else minDate's month.
    val startMonth = remember {
        if (selectedFrom != null) {
            selectedFrom.monthValue

        } else if (todayInRange) {
            LocalDate.now().monthValue

        } else {
            minDate.monthValue
        }
    }

    val startYear = remember {
        if (selectedFrom != null) {
            selectedFrom.year

        } else if (todayInRange) {
            LocalDate.now().year

        } else {
            minDate.year
        }
    }

    // number of months between minDate and the month shown first
    val monthsBetween = remember {
        // Counts the months left in minDate's year after its month, plus twelve for each full year
        // in between, plus the target's month number. For minDate in November 2023 and
        // selectedFrom in February 2024: 0*12 + 12 - 11 + 2 = 3, which is February's page index.
        val diff = (if (selectedFrom != null) {
            if (minDate.year != selectedFrom!!.year) {
                (selectedFrom!!.year - minDate.year - 1) * 12 + Calendar.DECEMBER + 1 - minDate.monthValue + selectedFrom!!.monthValue

            } else selectedFrom!!.monthValue - minDate.monthValue

        } else if (minDate.isBefore(LocalDate.now()) && maxDate.isAfter(LocalDate.now())) {
            val now = LocalDate.now()
            if (minDate.year != now.year) {
                (now.year - minDate.year - 1) * 12 + Calendar.DECEMBER + 1 - minDate.monthValue + now.monthValue

            } else now.monthValue - minDate.monthValue

        } else {
            0
        })

        // A selection that starts before minDate would give a negative index, so the calendar
        // opens on the first page instead.
        if (diff < 0) 0 else diff
    }

    // Counts the months from minDate's month to maxDate's month inclusive. For November 2023 to
    // February 2024: partOne 0, partTwo 12 - 11 = 1, partThree 2 + 1 = 3, total 4. partTwo leaves
    // out minDate's own month and partThree adds it back. Within one year, March to May gives 5 -
    // 3 + 1 = 3.
    val pageCount = remember {
        if (minDate.year < maxDate.year) {
            val partOne = if (minDate.year < maxDate.year - 1) (maxDate.year - 1 - minDate.year) * 12 else 0
            val partTwo = Calendar.DECEMBER + 1 - minDate.monthValue
            val partThree = maxDate.monthValue + 1

            partOne + partTwo + partThree

        } else maxDate.monthValue - minDate.monthValue + 1
    }

    // A supplied onDateClick takes over entirely. Otherwise a tap starts a new range (date, null)
    // when nothing is chosen, when the range is already complete, or when the date is before the
    // start. Any other tap closes the range; tapping the start itself gives the one-day range
    // (start, start).
    val onDatePicked: (LocalDate) -> Unit = { date ->
        if (onDateClick != null) {
            onDateClick(date)
        } else if (selectedFrom == null || selectedTo != null || date.isBefore(selectedFrom)) {
            onDatesSelected(date, null)
        } else {
            onDatesSelected(selectedFrom, date)
        }
    }

    when (changed) {
        false -> {
            // Saved across recreation. The seed is overwritten as soon as the pager's page is
            // collected.
            var month by rememberSaveable { mutableIntStateOf(startMonth) }
            var year by rememberSaveable { mutableIntStateOf(startYear) }

            Column(modifier = modifier.fillMaxWidth().background(WAKColors.themeColor25())) {
                val pagerState = rememberPagerState(monthsBetween, pageCount = { pageCount })

                LaunchedEffect(pagerState) {
                    // Page n maps to minDate plus n months, the same mapping the pager content
                    // uses, so the header matches the visible page.
                    snapshotFlow { pagerState.currentPage }.collect { page ->
                        val pageDate = minDate.plusMonths(page.toLong())
                        month = pageDate.monthValue
                        year = pageDate.year
                    }
                }

                MonthLabelHorizontal(year, month, pagerState, pageCount)
                WAKDivider(Modifier.padding(vertical = Paddings.medium))
                WeekDaysLabel()

                HorizontalPager(pagerState, modifier = Modifier.padding(top = Paddings.medium)) { page ->
                    val pageDate = minDate.plusMonths(page.toLong())
                    Month(pageDate.monthValue, pageDate.year, minDate, maxDate, selectedFrom, selectedTo, onDateClick = onDatePicked)
                }
            }
        }

        // Stacks every month vertically, starting scrolled to the same month index as the pager.
        // Month drops trailing empty weeks in this mode.
        true -> LazyColumn(modifier = modifier.padding(horizontal = Paddings.medium).background(WAKColors.themeColor25()),
            state = rememberLazyListState(monthsBetween), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            items(pageCount) { index ->
                val pageDate = minDate.plusMonths(index.toLong())
                Month(pageDate.monthValue, pageDate.year, minDate, maxDate, selectedFrom, selectedTo, changed = true, onDateClick = onDatePicked)
            }
        }
    }
}

/**
 * Each week-day name takes an equal share of the row width.
 */
@Composable
fun WeekDaysLabel() {
    Row {
        stringArrayResource(id = R.array.week_days).forEach { name ->
            WAKText(name, modifier = Modifier.weight(1f), style = WAKTypography.getHeadlineBoldStyle(), textAlign = TextAlign.Center)
        }
    }
}

/**
 * Column y shows a date only when y + 1 equals its DayOfWeek value (Monday 1 to Sunday 7).
 * currentDay advances only after it is shown, so blank cells carry the pending date. For example,
 * a month starting on Wednesday leaves columns 0 and 1 blank and puts 1 in column 2.
 */
@Composable
fun Month(month: Int, year: Int, minDate: LocalDate, maxDate: LocalDate, selectedFrom: LocalDate?,
          selectedTo: LocalDate?, changed: Boolean = false, onDateClick: (LocalDate) -> Unit) {
    val instance = Calendar.getInstance()

    instance.set(Calendar.MONTH, month - 1)

    val firstDay = parseDottedDate("%02d.%02d.%d".format(1, month, year))
    // YearMonth supplies the true month length, including February in leap years.
    val lastDay = parseDottedDate("%02d.%02d.%d".format(YearMonth.of(year, month).lengthOfMonth(), month, year))

    Column {
        var currentDay = firstDay

        // Six rows cover any month, since a 31-day month starting on Sunday spans six weeks. In
        // pager mode all six rows are drawn, so every page has the same height.
        for (x in 0 until 6) {
            // In list mode, rows stop once the month is used up.
            if (currentDay.isAfter(lastDay) && changed) break

            Row {
                for (y in 0 until 7) {
                    val label = run {
                        // After the last day, currentDay stays on the next month's first day, so
                        // every remaining cell is blank.
                        if (y + 1 == currentDay.dayOfWeek.value && !currentDay.isAfter(lastDay)) {
                            currentDay.dayOfMonth.toString()

                        } else ""
                    }

                    // Bounds are inclusive. Blank cells are never selectable, so they cannot be
                    // clicked.
                    val selectable = (currentDay.isAfter(minDate) || currentDay == minDate) && (currentDay.isBefore(maxDate) || currentDay == maxDate) && label.isNotEmpty()

                    // Range ends always use themeColor3. Holidays use fixed colors, one for
                    // in-bounds days and another for days outside.
                    val color = if (currentDay == selectedFrom || currentDay == selectedTo) {
                        WAKColors.themeColor3()

                    } else if (selectable) {
                        if (isHoliday(currentDay)) Color(0xFFE11900) else WAKColors.themeColor30()

                    } else {
                        if (isHoliday(currentDay)) Color(0xFFF3A399) else WAKColors.themeColor10()
                    }

                    // the first and last cell of a week get rounded outer corners
                    val shape = RoundedCornerShape(
                        topStart = if (y == 0) 8.dp else 0.dp,
                        topEnd = if (y == 6) 8.dp else 0.dp,
                        bottomEnd = if (y == 6) 8.dp else 0.dp,
                        bottomStart = if (y == 0) 8.dp else 0.dp
                    )

                    // currentDay is passed twice: once as the compared date and once as the date
                    // reported on click.
                    Day(selectedFrom, currentDay, selectedTo, shape, label, selectable, onDateClick, currentDay, color, modifier = Modifier.weight(1f).alignByBaseline())

                    if (label.isNotEmpty()) {
                        currentDay = currentDay.plusDays(1)
                    }
                }
            }
        }
    }
}
