/*
 * Shows a read-only date field that, when tapped, opens either an external date picker or an
 * in-app month-and-year dialog, and hands the chosen value back through a callback. WAKDatePicker
 * keeps a visibility flag: with pickerEnabled it sets the flag and composes WAKMonthYearPicker,
 * whose OK button reports a "yyyy-MM" string and then calls onDismiss, which clears the flag
 * again. Without pickerEnabled it calls showDatePicker with the activity's fragment manager. The
 * field never changes its own text, so the caller must store each reported value and pass it back
 * as value.
 */
package pl.tallatix.ui.widgets

import android.content.ContextWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.fragment.app.FragmentActivity
import com.garlaro.android.arch.ui.widgets.showDatePicker
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKElevations
import pl.tallatix.ui.theme.WAKTypography

/**
 * The value is shown as given and is not parsed here. In month-year mode the dialog reads it as
 * "yyyy-MM", so in that mode it should hold that form or be null or empty.
 */
@Composable
fun WAKDatePicker(
    value: String?,
    dateFormat: String,
    onDateChanged: (String?) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    supportingText: String? = null,
    minDate: LocalDate? = null,
    maxDate: LocalDate? = null,
    pickerEnabled : Boolean = false,
    onDismissRequest : (() -> Unit)? = null
) {
    // The external picker path needs this context to be, or directly wrap, a FragmentActivity,
    // because the manager is force-unwrapped when the field is tapped.
    val context = LocalContext.current
    // The fragment manager is taken from the activity wrapped by the composition context
    val supportFragmentManager = (context as? FragmentActivity ?: (context as? ContextWrapper)?.baseContext as? FragmentActivity)?.supportFragmentManager

    // This flag is kept across recompositions, so the month-year dialog stays open until its
    // onDismiss sets the flag back to false.
    val isDialogVisible = remember { mutableStateOf(false) }

    // Typing is ignored by the empty onValueChange, so the shown text changes only when the caller
    // passes a new value.
    WAKTextField(
        value = TextFieldValue(value ?: ""),
        onValueChange = { value -> },
        modifier = modifier.clip(RoundedCornerShape(8.dp)).clickable(enabled) {
            // The caller's dismiss hook runs before either picker opens, on every tap.
            onDismissRequest?.invoke()

            if (pickerEnabled)
                isDialogVisible.value = true
            else {
                // The preselected date falls back from value to minDate and then to maxDate, each
                // formatted with dateFormat. For example, with value null, minDate March 5 and
                // dateFormat "dd.MM.yyyy", the preselection is "05.03.{year}". The chosen string
                // is forwarded to onDateChanged unchanged.
                showDatePicker(
                    manager = supportFragmentManager!!,
                    title = label,
                    selectedDate = value ?: minDate?.format(DateTimeFormatter.ofPattern(dateFormat)) ?: maxDate?.format(
                        DateTimeFormatter.ofPattern(dateFormat)
                    ) ?: "",
                    dateFormat = dateFormat,
                    minDate = minDate,
                    maxDate = maxDate,
                    onDateChanged = { selectedDate ->
                        onDateChanged.invoke(selectedDate)
                    }
                )
            }
        },
        // Disabled and read-only: the field takes no focus or typing, keeps its normal look, and
        // taps reach the clickable above.
        false,
        readOnly = true,
        label = label,
        supportingText = supportingText,
        leadingIcon = painterResource(R.drawable.ic_calendar),
        cornerRadius = 8.dp,
    )

    // The dialog is composed only while both flags are true. Its dismiss lambda clears the flag,
    // and that lambda runs on Cancel, on OK after the date is reported, and when the dialog is
    // dismissed from outside.
    if (pickerEnabled && isDialogVisible.value) {
        WAKMonthYearPicker(
            value,
            onDateChanged
        ) {
            isDialogVisible.value = false
        }
    }


}

/**
 * Shows a dialog with a month list and a year list and returns the selection as "yyyy-MM". Months
 * after the current month in the current year cannot be picked, and years run from 2010 to the
 * current year.
 */
@Composable
fun WAKMonthYearPicker(
    value: String?,
    onDateChanged: (String) -> Unit,
    onDismiss: () -> Unit
) {

    val months = stringArrayResource(R.array.months)
    var initMonth: Int
    var initYear: Int

    // A non-empty value must be "yyyy-MM". Adding "-01" makes a full date, so "2023-07" becomes
    // month 7 of 2023, and any other form makes the parse throw.
    if (value.isNullOrEmpty().not()) {
        val initDate = LocalDate.parse("$value-01",DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        initMonth = initDate.monthValue
        initYear = initDate.year
    }else{
        initMonth = LocalDate.now().month.value
        initYear = LocalDate.now().year
    }

    // Both ends are inclusive, and the initial scroll looks up the selected year by its position
    // in this list.
    val years = (2010..LocalDate.now().year).toImmutableList()

    var pickerYearVisible = remember { mutableStateOf(false) }
    // remember keeps only the first composition's values, so a new value passed while the dialog
    // is open does not reset the selection. textMonth holds the month name and intMonth holds the
    // matching 1-based number, and every handler below changes both together.
    var textMonth = remember { mutableStateOf(months[initMonth - 1]) }
    var intMonth by remember { mutableStateOf(initMonth) }
    var textYear = remember { mutableStateOf(initYear.toString()) }

    val monthState = rememberLazyListState()
    val yearState = rememberLazyListState()

    LaunchedEffect(Unit) {
        monthState.scrollToItem(months.indexOf(textMonth.value))
    }

    // This effect also runs once at first composition. pickerYearVisible is only ever set to true,
    // so its key changes at most once, when a year tap first clamps the month, and the list then
    // scrolls to the clamped month.
    LaunchedEffect(pickerYearVisible.value) {
        monthState.scrollToItem(months.indexOf(textMonth.value))
    }

    // The year list starts scrolled to the initial year's index in years.
    LaunchedEffect(Unit) {
        yearState.scrollToItem(years.indexOf(textYear.value.toInt()))
    }

    Dialog(onDismiss) {
        Card(
            modifier = Modifier.width(222.dp),
            shape = RoundedCornerShape(12.dp),
            elevation = WAKElevations.lowElevation
        ) {
            Column(
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(WAKColors.themeColor24),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(12.dp))
                    WAKText(
                        text = stringResource(R.string.YearAndMonth),
                        color = WAKColors.themeColor25,
                        style = WAKTypography.captionBoldStyle
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // The header updates on every tap, before OK is pressed.
                    WAKText(
                        text = "${textMonth.value} / ${textYear.value}",
                        color = WAKColors.themeColor25,
                        style = WAKTypography.buttonBoldStyle
                    )
                    Spacer(modifier = Modifier.height(14.dp))
                }

                Row(modifier = Modifier
                    .fillMaxWidth()
                    .height(270.dp)) {
                    LazyColumn(modifier = Modifier.weight(1f).padding(top = Paddings.small).fillMaxHeight(),
                        state = monthState,
                        verticalArrangement = Arrangement.spacedBy(14.dp)) {

                        itemsIndexed(months) { index, item ->

                            // Months after the current one are not selectable in the current year
                            val disabledMonth = textYear.value == LocalDate.now().year.toString() && LocalDate.now().month.value.let {
                                // index is 0-based and the current month value is 1-based. For
                                // example, in April (4), indices 0 to 3 (January to April) stay
                                // enabled and index 4 (May) onward is disabled.
                                it <= index
                            }

                            WAKText(
                                text = item,
                                style = WAKTypography.buttonBoldStyle,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 14.dp)
                                    .run {
                                        // A disabled month gets no click handler at all, so
                                        // tapping it leaves the selection unchanged.
                                        if (disabledMonth.not())
                                            clickable {
                                                textMonth.value = item
                                                intMonth = index + 1 // Add 1 to get the actual month number
                                            }
                                        else
                                            this
                                    },
                                color = textMonth.value.let {
                                    // The disabled test comes first, so a disabled month keeps the
                                    // disabled color even when it matches the selected name.
                                    if (textYear.value == LocalDate.now().year.toString() && LocalDate.now().month.value <= index)
                                        WAKColors.themeColor1
                                    else if (it == item)
                                        WAKColors.themeColor24
                                    else
                                        WAKColors.themeColor23
                                },
                                textAlign = TextAlign.Center
                            )
                        }
                    }

                    Spacer(modifier = Modifier.width(10.dp))

                    LazyColumn(modifier = Modifier.weight(1f).padding(top = Paddings.small).fillMaxHeight(),
                        state = yearState,
                        verticalArrangement = Arrangement.spacedBy(14.dp)) {

                        items(years) { item ->
                            WAKText(
                                text = item.toString(),
                                style = WAKTypography.buttonBoldStyle,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // The month list reads textYear, so changing the year
                                        // recomputes which months are disabled.
                                        textYear.value = item.toString()

                                        // If the current year is chosen while a later month is
                                        // selected, the month is pulled back to the current one.
                                        // For example, with June selected (intMonth 6) in April, 4
                                        // <= 5 holds, so intMonth becomes 4 and the name becomes
                                        // months[3].
                                        if (LocalDate.now().year.toString() == textYear.value && LocalDate.now().month.value.let { it <= intMonth - 1 }) {

                                            intMonth = LocalDate.now().month.value
                                            textMonth.value = months[intMonth - 1]

                                            // Setting this restarts the keyed effect above, which
                                            // scrolls the month list to the clamped month.
                                            pickerYearVisible.value = true
                                        }
                                    },
                                color = if (textYear.value == item.toString())
                                    WAKColors.themeColor24
                                else
                                    WAKColors.themeColor23,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Paddings.medium),
                    horizontalArrangement = Arrangement.End
                ) {
                    // Cancel closes the dialog without calling onDateChanged.
                    WAKTextButton(
                        text = stringResource(R.string.cancel).uppercase(),
                        onClick = onDismiss
                    )

                    Spacer(modifier = Modifier.width(Paddings.extraSmall))

                    // OK builds the result from the year text and the zero-padded month, so "2021"
                    // and month 3 give "2021-03". That string is parsed as the first of the month
                    // and formatted back to "yyyy-MM" before it is reported, and only then is the
                    // dialog dismissed.
                    WAKTextButton(
                        text = stringResource(R.string.ok),
                        onClick = {
                            val month = String.format(Locale.getDefault(), "%s-%02d", textYear.value, intMonth)
                            val localDate = LocalDate.parse("$month-01", DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                            onDateChanged.invoke(localDate.format(DateTimeFormatter.ofPattern("yyyy-MM")))
                            onDismiss.invoke()
                        }
                    )
                }
            }
        }
    }
}
