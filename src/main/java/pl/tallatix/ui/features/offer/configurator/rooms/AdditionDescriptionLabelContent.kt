/*
 * Renders a room's additional description entries as chips, showing all of them when showAll is
 * set and only the first two otherwise, plus a show/hide text when there are more than two. With
 * no room it draws blank chips with the skeleton modifier and no toggle. The class holds no state
 * of its own. It reads showAll from the constructor, so tapping the toggle only reports the room
 * id through onSelect, and the text changes only when a new showAll is passed in.
 */
package pl.tallatix.ui.features.offer.configurator.rooms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.R
import pl.tallatix.ui.features.offer.configurator.rooms.model.RoomDescriptionUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.WAKChips

internal class AdditionDescriptionLabelContent(
    private val room: RoomDescriptionUI?,
    private val showAll: Boolean,
    private val onSelect: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Without a room two empty chips are shown as skeleton placeholders
        val chips = if (room == null) {
            (1..2).map { null }
        } else {
            // With three entries, showAll true lists all three, while false keeps the first two
            // and the toggle below still appears.
            if (showAll) {
                room.roomDescriptionAdditional
            } else {
                room.roomDescriptionAdditional.take(2)
            }
        }

        chips.forEach {
            WAKChips(
                label = it ?: "",
                modifier = Modifier
                    .skeletonGray100(Modifier.size(108.dp), room == null, RoundedCornerShape(16.dp)),
            )
        }

        // With exactly two entries, take(2) already shows everything, so no toggle is drawn.
        if (room != null && room.roomDescriptionAdditional.size > 2) {
            val endChipModifier = Modifier.padding(vertical = Paddings.medium)

            WAKText(
                text = stringResource(if (showAll) R.string.offer_flight_picker_room_hide_other else R.string.offer_flight_picker_room_show_other),
                modifier = endChipModifier.clickable(onClick = remember(onSelect, room) {
                    AdditionDescriptionLabelRoomClick(onSelect, room)
                }),
                color = WAKColors.themeColor24(),
                style = WAKTypography.captionBoldStyle,
            )
        }
    }
}
