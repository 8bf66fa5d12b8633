/*
 * Renders a participants card for search, with a header showing the icon and label of the offer's
 * fourth search item. In any mode other than Participants it shows a summary of adults and
 * children and the whole card is tappable. In Participants mode it shows an adult stepper, a child
 * stepper and a birth-date picker for each child. The adult count belongs to the caller: it comes
 * in through count, and changes go out through onParticipantsChanged. Children live directly in
 * the kidsAges snapshot list, one entry per child, holding a date string or null.
 * AmountRemoveAddBox draws each minus/count/plus stepper, clamps it to the bounds in
 * SearchParticipantsUI and logs an analytics event before each change.
 */
package pl.tallatix.ui.features.search

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import pl.tallatix.ui.R
import pl.tallatix.ui.features.search.model.OfferSearchUI
import pl.tallatix.ui.features.search.model.SearchParticipantsUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKElevations
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.LocalAnalytics
import pl.tallatix.ui.utils.LocalPageType
import pl.tallatix.ui.utils.parseIsoDate
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKButtonSize
import pl.tallatix.ui.widgets.WAKButtonStyle
import pl.tallatix.ui.widgets.WAKDatePicker
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText

/**
 * The card never changes count on its own; it reports count - 1 or count + 1 and relies on the
 * caller to pass the new value back. Children are the exception: their stepper and date pickers
 * write straight into kidsAges, so the caller must keep the same list instance alive across
 * recompositions.
 */
@Composable
fun SearchParticipantsCard(
    modifier: Modifier = Modifier,
    offer: OfferSearchUI?,
    participants: SearchParticipantsUI?,
    cardType: SearchCardType?,
    count: Int,
    kidsAges: SnapshotStateList<String?>,
    onClick: () -> Unit,
    onParticipantsChanged: (Int) -> Unit,
) {
    // Both values are read once per composition so that the date-picker callbacks can close over
    // them; every analytics event from this card reports the same screen name.
    val analytics = LocalAnalytics.current
    val screenName = LocalPageType.current
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = Paddings.medium),
        shape = RoundedCornerShape(12),
        elevation = WAKElevations.lowElevation
    ) {
        // The card responds to taps only when both offer and participants are loaded and it is not
        // already in Participants mode. While data is missing, and while the expanded editor is
        // showing, the Column gets a plain Modifier and taps do nothing.
        Column(
            modifier = Modifier
                .then(
                    if (offer != null && participants != null && cardType != SearchCardType.Participants) {
                        Modifier.clickable { onClick() }
                    } else Modifier
                )
                .clip(RoundedCornerShape(12.dp))
                .fillMaxWidth()
                .padding(Paddings.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Skeleton placeholders cover the header icon, label and summary while either model is
            // null. The same condition that disables the click also turns the skeletons on, so a
            // placeholder card never reacts to a tap.
            val skeletonEnable = offer == null || participants == null
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Paddings.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon URL and the label below both come from element 3 of searchItems. The
                // safe calls yield null when offer or searchItems is null, and WAKImage and
                // WAKText then show only their skeleton.
                WAKImage(
                    modifier = Modifier
                        .size(20.dp)
                        .skeletonGray100(enable = skeletonEnable),
                    url = offer?.searchItems?.get(3)?.icon,
                    content = participantsCardLambda,
                )
                Spacer(modifier = Modifier.width(Paddings.small))
                WAKText(
                    text = offer?.searchItems?.get(3)?.label,
                    style = WAKTypography.headlineBoldStyle,
                    modifier = Modifier.skeletonGray100(Modifier.width(56.dp), enable = skeletonEnable)
                )
                Spacer(modifier = Modifier.width(Paddings.small))
                Spacer(modifier = Modifier.weight(1f))
                // The summary is built from plural resources. For example, count = 2 and kidsAges
                // = [date, null] gives the adults text for 2, then ", ", then the children text
                // for 1. Null entries are left out here, although the child stepper counts them.
                if (cardType != SearchCardType.Participants) {
                    var counterContentDescription =
                        pluralStringResource(R.plurals.participants_adults, count, count)
                    // When no child has a date yet, the children part and its comma are skipped
                    // entirely, so only the adult text is shown.
                    if (kidsAges.any { it != null }) {
                        counterContentDescription = "$counterContentDescription, " +
                                pluralStringResource(
                                    R.plurals.participants_children,
                                    kidsAges.count { it != null },
                                    kidsAges.count { it != null }
                                )
                    }
                    WAKText(
                        text = counterContentDescription,
                        style = WAKTypography.buttonBoldStyle,
                        modifier = Modifier.skeletonGray100(enable = skeletonEnable),
                        textAlign = TextAlign.End,
                    )
                }
            }
            // The expanded editor needs participants for its titles, bounds and child input
            // definitions, so it stays hidden while that model is null, even in Participants mode.
            if (cardType == SearchCardType.Participants && participants != null) {
                Column {
                    Spacer(modifier = Modifier.height(12.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        WAKText(
                            text = participants.adultsTitle,
                            style = WAKTypography.buttonBoldStyle,
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        // The adult stepper's bounds are participants.minAdults and
                        // participants.maxAdults, which AmountRemoveAddBox enforces by disabling a
                        // button. These lambdas therefore run only when the new value stays in
                        // range.
                        AmountRemoveAddBox(
                            participants = participants,
                            isAdult = true,
                            count = count,
                            onRemove = {
                                onParticipantsChanged(count - 1)
                            },
                            onAdd = {
                                onParticipantsChanged(count + 1)
                            }
                        )
                    }
                    Spacer(modifier = Modifier.height(Paddings.medium))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Center,
                        ) {
                            WAKText(
                                text = participants.childTitle,
                                style = WAKTypography.buttonBoldStyle,
                            )
                            WAKText(
                                text = participants.childSubtitle,
                                style = WAKTypography.captionBoldStyle,
                                color = WAKColors.themeColor2
                            )
                        }
                        Spacer(modifier = Modifier.weight(1f))
                        // The child stepper counts kidsAges.size, so a child whose date is still
                        // unset counts toward minChild and maxChild. Adding appends null, which
                        // makes the next date picker slot visible. Removing drops the last entry,
                        // so the last picker disappears and its date is lost.
                        AmountRemoveAddBox(
                            participants = participants,
                            isAdult = false,
                            count = kidsAges.size,
                            onRemove = {
                                kidsAges.removeAt(kidsAges.size - 1)
                            },
                            onAdd = {
                                kidsAges.add(null)
                            }
                        )
                    }
                    // The gap before the date pickers is added only when at least one child
                    // exists; otherwise the empty picker row would leave extra space below the
                    // stepper.
                    if (kidsAges.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(Paddings.medium),
                    ) {
                        // Narrow screens show all date pickers in one column, wider ones split them into two.
                        val singleView =
                            LocalConfiguration.current.screenWidthDp < 400
                        // On wide screens children alternate between two columns. For maxChild =
                        // 5, the left column gets 5 / 2 + 1 = 3 slots with realIndex 0, 2 and 4.
                        // The right column gets 5 / 2 = 2 slots with realIndex 1 and 3, so both
                        // columns together cover indices 0 to 4.
                        val childCount =
                            if (singleView) participants.maxChild
                            else participants.maxChild / 2 + 1
                        Column(
                            modifier = Modifier
                                .weight(1f),
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                        ) {
                            // Every possible slot is composed up front, and AnimatedVisibility
                            // animates each one in or out as kidsAges grows or shrinks. Pickers
                            // therefore appear and disappear with an animation instead of popping
                            // in.
                            repeat(childCount) { index ->
                                val realIndex = if (singleView) index else index * 2
                                // Slots past the end of the list get an empty string. An existing
                                // child with no date yet passes its null entry through as the
                                // value.
                                val value = if (realIndex >= kidsAges.size) "" else kidsAges[realIndex]
                                // The child input definition is read only inside the visible
                                // content, that is, for slots with realIndex < kidsAges.size. Each
                                // child's picker uses the entry at the same index in
                                // childAgeInputs for its label and date limits.
                                AnimatedVisibility(visible = realIndex < kidsAges.size) {
                                    // When the input defines no limits, the picker falls back to
                                    // today minus 18 years as the earliest date and today minus 2
                                    // years as the latest. The fallback is computed at each
                                    // recomposition from LocalDate.now().
                                    val minDate = participants.childAgeInputs[realIndex].minDate
                                    val maxDate = participants.childAgeInputs[realIndex].maxDate
                                    // The picked value replaces the entry at realIndex in the
                                    // snapshot list. This write recomposes the card and updates
                                    // the summary's child count, which counts only non-null
                                    // entries.
                                    WAKDatePicker(
                                        value = value,
                                        dateFormat = "yyyy-MM-dd",
                                        onDateChanged = {
                                            // The pick is tracked before it is stored.
                                            analytics.logEvent(
                                                event = "search_section_click",
                                                category = "search:_participants",
                                                elementType = "input",
                                                elementName = "DD-MM-RRRR",
                                                elementValue = "child_birth_date",
                                                label = "",
                                                screenName = screenName,
                                            )
                                            kidsAges[realIndex] = it!!
                                        },
                                        label = participants.childAgeInputs[realIndex].label,
                                        modifier = Modifier.fillMaxWidth(),
                                        minDate = if (minDate != null) parseLocalDate(minDate)
                                        else LocalDate.now().minusYears(18),
                                        maxDate = if (maxDate != null) parseLocalDate(maxDate)
                                        else LocalDate.now().minusYears(2),
                                    )
                                }
                            }
                        }
                        // In single view the first column already holds every child, so the second
                        // column is not composed at all.
                        if (!singleView) {
                            // Second column holds the odd-indexed children.
                            Column(
                                modifier = Modifier
                                    .weight(1f),
                                verticalArrangement = Arrangement.spacedBy(Paddings.medium),
                            ) {
                                // Here realIndex is index * 2 + 1, so this column covers only the
                                // odd positions. Visibility, value lookup, date limits and the
                                // stored result work the same way as in the left column.
                                repeat(participants.maxChild / 2) { index ->
                                    val realIndex = index * 2 + 1
                                    val value = if (realIndex >= kidsAges.size) "" else kidsAges[realIndex]
                                    AnimatedVisibility(visible = realIndex < kidsAges.size) {
                                        val minDate = participants.childAgeInputs[realIndex].minDate
                                        val maxDate = participants.childAgeInputs[realIndex].maxDate
                                        // The left column logs the same analytics event and writes
                                        // back the same way, so the two columns can only differ in
                                        // their index mapping.
                                        WAKDatePicker(
                                            value = value,
                                            dateFormat = "yyyy-MM-dd",
                                            onDateChanged = {
                                                analytics.logEvent(
                                                    event = "search_section_click",
                                                    category = "search:_participants",
                                                    elementType = "input",
                                                    elementName = "DD-MM-RRRR",
                                                    elementValue = "child_birth_date",
                                                    label = "",
                                                    screenName = screenName,
                                                )
                                                kidsAges[realIndex] = it!!
                                            },
                                            label = participants.childAgeInputs[realIndex].label,
                                            modifier = Modifier.fillMaxWidth(),
                                            minDate = if (minDate != null) parseLocalDate(minDate)
                                            else LocalDate.now().minusYears(18),
                                            maxDate = if (maxDate != null) parseLocalDate(maxDate)
                                            else LocalDate.now().minusYears(2),
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws three boxes of equal size side by side: minus, the current count and plus. Only the
 * composable that calls it can place them, so it must be called inside a Row. All bounds checks
 * live here, so callers can apply their change without checking it again.
 */
@Composable
fun AmountRemoveAddBox(
    participants: SearchParticipantsUI,
    count: Int,
    onRemove: () -> Unit,
    onAdd: () -> Unit,
    isAdult: Boolean,
) {
    val analytics = LocalAnalytics.current
    val screenName = LocalPageType.current
    val style = WAKButtonStyle.Secondary
    val size = WAKButtonSize.Normal
    // Both bounds are strict. For example, with minAdults = 1 and count = 1, 1 > 1 is false, so
    // minus is disabled. With maxChild = 4 and count = 4, plus is disabled.
    val removeEnabled = count > if (isAdult) participants.minAdults else participants.minChild
    val addEnabled = count < if (isAdult) participants.maxAdults else participants.maxChild
    // A disabled button gets the disabled border and no clickable modifier at all, rather than a
    // clickable that does nothing. A tap at a bound therefore has no effect, produces no ripple
    // and logs no event.
    Box(
        modifier = Modifier
            .size(size.height.dp)
            .clip(RoundedCornerShape(size.verticalPadding.dp))
            .border(
                if (removeEnabled) style.enabledBorder else style.disabledBorder,
                RoundedCornerShape(size.verticalPadding)
            )
            .then(
                if (removeEnabled) {
                    // The event is logged before onRemove runs, so it is recorded even if the
                    // callback changes state. It records "adult" or "child" depending on isAdult.
                    Modifier.clickable {
                        analytics.logEvent(
                            event = "search_section_click",
                            category = "search:_participants",
                            elementType = "icon",
                            elementName = "delete",
                            elementValue = if (isAdult) "adult" else "child",
                            label = "",
                            screenName = screenName,
                        )
                        onRemove()
                    }
                } else Modifier
            )
    ) {
        // The icon has no content description and its tint follows removeEnabled: themeColor24
        // when enabled, themeColor15 when disabled.
        Icon(
            painter = painterResource(id = R.drawable.ic_minus_circle),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .align(Alignment.Center),
            tint = if (removeEnabled) WAKColors.themeColor24 else WAKColors.themeColor15
        )
    }
    Spacer(modifier = Modifier.width(12.dp))
    // The middle box only displays the count. It always uses the disabled border and never reacts
    // to taps.
    Box(
        modifier = Modifier
            .size(size.height.dp)
            .border(style.disabledBorder, RoundedCornerShape(size.verticalPadding))
    ) {
        WAKText(
            text = "$count",
            modifier = Modifier.align(Alignment.Center),
            style = WAKTypography.buttonBoldStyle,
        )
    }
    Spacer(modifier = Modifier.width(12.dp))
    // The plus box mirrors the minus box, driven by addEnabled. A tap logs an "add" event and then
    // calls onAdd.
    Box(
        modifier = Modifier
            .size(size.height.dp)
            .clip(RoundedCornerShape(size.verticalPadding.dp))
            .border(
                if (addEnabled) style.enabledBorder else style.disabledBorder,
                RoundedCornerShape(size.verticalPadding)
            )
            .then(
                if (addEnabled) {
                    Modifier.clickable {
                        analytics.logEvent(
                            event = "search_section_click",
                            category = "search:_participants",
                            elementType = "icon",
                            elementName = "add",
                            elementValue = if (isAdult) "adult" else "child",
                            label = "",
                            screenName = screenName,
                        )
                        onAdd()
                    }
                } else Modifier
            )
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_plus_circle),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .align(Alignment.Center),
            tint = if (addEnabled) WAKColors.themeColor24 else WAKColors.themeColor15
        )
    }
}
