/*
 * Edits the travelling party in local Compose state, seeded from the caller's adult count and
 * birth dates, and reports it only when Save is tapped. The adult count is an Int state. Children
 * are a snapshot list in which a null entry is a child whose birth date is not picked yet, so the
 * child picker, the date pickers and the Save button all read and write that one list. The close
 * icon calls onDismissRequest without reporting the edits.
 */
package pl.tallatix.ui.features.offer.configurator.participants

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import java.time.LocalDate
import pl.tallatix.R
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKDatePicker
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKNumberPicker
import pl.tallatix.ui.widgets.WAKText

/**
 * The party of the configurator: at least one adult and every child with its birth date
 * (yyyy-MM-dd). Saving hands the adult count and the birth dates to [onChanged]; it is enabled
 * once every child has a date.
 */
@Composable
fun ParticipantsPickerBottomSheet(
    participant: OfferBasicUI.ConfigurationItem,
    adultsCount: Int,
    participantsBirthDate: List<String>,
    onChanged: (Int, List<String>) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Keyed on adultsCount, so the local count restarts from the caller's value whenever a
    // different count is passed in.
    val adults = remember(adultsCount) { mutableIntStateOf(adultsCount) }
    // The list is widened to String? so a new child can be added as null. remember compares its
    // key by equality, so a new list with the same dates keeps the user's edits.
    val kids = remember(participantsBirthDate) { participantsBirthDate.map<String, String?> { it }.toMutableStateList() }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Paddings.medium),
        verticalArrangement = Arrangement.spacedBy(Paddings.medium),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            WAKIconButton(
                icon = painterResource(R.drawable.ic_close),
                style = WAKIconButtonStyle.WithoutBackground,
                size = WAKIconButtonSize.Small,
                onClick = onDismissRequest,
            )
            WAKText(text = participant.title, style = WAKTypography.headlineSmallStyle)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            WAKText(text = stringResource(R.string.adult), modifier = Modifier.weight(1f), style = WAKTypography.buttonBoldStyle)
            // Minus is disabled at one adult, so the count never drops below 1; plus has no upper
            // bound here.
            WAKNumberPicker(
                value = adults.intValue,
                onMinusClick = { adults.intValue-- },
                onPlusClick = { adults.intValue++ },
                minusEnabled = adults.intValue > 1,
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            WAKText(text = stringResource(R.string.child), modifier = Modifier.weight(1f), style = WAKTypography.buttonBoldStyle)
            // Minus removes the last child and is enabled only while the list is not empty, so
            // removeAt never runs on an empty list. For example, with one dated child, plus gives
            // [date, null], and Save stays disabled until the second date is picked.
            WAKNumberPicker(
                value = kids.size,
                onMinusClick = { kids.removeAt(kids.lastIndex) },
                onPlusClick = { kids.add(null) },
                minusEnabled = kids.isNotEmpty(),
            )
        }
        // One date picker per child, numbered from 1 in its label. maxDate set to today keeps
        // birth dates out of the future.
        kids.forEachIndexed { index, birthDate ->
            WAKDatePicker(
                value = birthDate,
                dateFormat = "yyyy-MM-dd",
                onDateChanged = { kids[index] = it },
                label = "${stringResource(R.string.child)} ${index + 1}: ${stringResource(R.string.account_birth_date_label)}",
                modifier = Modifier.fillMaxWidth(),
                maxDate = LocalDate.now(),
            )
        }
        // The non-null assertion relies on Save being enabled only when no entry is null. Saving
        // does not close the sheet by itself.
        WAKButton(
            text = stringResource(R.string.save),
            modifier = Modifier.fillMaxWidth(),
            enabled = kids.all { it != null },
            onClick = { onChanged(adults.intValue, kids.map { it!! }) },
        )
    }
}
