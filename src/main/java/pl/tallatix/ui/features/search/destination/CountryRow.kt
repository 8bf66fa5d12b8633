/*
 * Draws one row of the destination list and, as FilterRow, the same row under other parameter
 * names. FilterRow hands its arguments on by position: subtitle becomes the show-more label,
 * description the show-less label and action the link's callback. The row counts as expanded when
 * top or bottom is true, and loading is always off. The three click handlers are built again from
 * the current analytics, state, labels and callbacks each time the row recomposes, so each one
 * holds what the row showed when it was last drawn.
 */
package pl.tallatix.ui.features.search.destination

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.LocalAnalytics
import pl.tallatix.ui.widgets.WAKLoader
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.WAKTextButton
import pl.tallatix.ui.widgets.WAKTriStateCheckbox

/**
 * One row of the destination tree: a tri-state checkbox with the name and, for a row that opens,
 * a show-more/show-less link that turns into a spinner while its children load.
 */
@Composable
internal fun CountryRow(
    horizontalPadding: Dp,
    label: String,
    showMoreLabel: String,
    showLessLabel: String,
    onRowClick: () -> Unit,
    expandable: Boolean,
    expanded: Boolean,
    toggleableState: ToggleableState,
    onCheckClick: () -> Unit,
    isLoading: Boolean,
) {
    // The analytics object is read once here and handed to all three click handlers.
    val analytics = LocalAnalytics.current
    // The row has a fixed 48dp height. Because clickable comes before padding, the tap area covers
    // the whole row, including the start indent.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickable(onClick = CountryRowClick(analytics, toggleableState, label, "", onCheckClick))
            .padding(start = horizontalPadding, end = Paddings.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The checkbox gets its own handler, built from the same state, label and onCheckClick as
        // the row's handler.
        WAKTriStateCheckbox(
            state = toggleableState,
            onClick = CountryRowItemClick(analytics, toggleableState, label, "", onCheckClick),
        )
        // weight(1f) gives the label all the width that is left over, which pushes the loader or
        // link to the end of the row.
        WAKText(label, modifier = Modifier.weight(1f), style = WAKTypography.buttonBoldStyle)
        // Loading is checked first, so while isLoading is true the spinner replaces the link even
        // when the row is expandable.
        if (isLoading) {
            WAKLoader(Modifier.size(20.dp))
        } else if (expandable) {
            // The handler receives expanded and both labels, so it knows which of the two texts
            // was shown when it was tapped.
            WAKTextButton(
                text = if (expanded) showLessLabel else showMoreLabel,
                onClick = CountryRowLinkClick(analytics, expanded, showLessLabel, showMoreLabel, label, onRowClick),
            )
        }
    }
}

/**
 * The same row as the city list writes it: a city row is open neither above nor below and never
 * loads.
 */
@Composable
internal fun FilterRow(
    start: Dp,
    title: String,
    subtitle: String,
    description: String,
    action: () -> Unit,
    top: Boolean,
    bottom: Boolean,
    state: ToggleableState,
    onClick: () -> Unit,
    expandable: Boolean,
) = CountryRow(start, title, subtitle, description, action, expandable, top || bottom, state, onClick, isLoading = false)
