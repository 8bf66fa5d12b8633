/*
 * Holds a nullable room, the showAll flag and the onSelect callback. When invoked inside a
 * composition, it passes them unchanged, in constructor order, to AdditionDescriptionLabel.
 */
package pl.tallatix.ui.features.offer.configurator.rooms

import androidx.compose.runtime.Composable
import pl.tallatix.ui.features.offer.configurator.rooms.model.RoomDescriptionUI

internal class AdditionDescriptionLabelWrapper(
    private val room: RoomDescriptionUI?,
    private val showAll: Boolean,
    private val onSelect: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        AdditionDescriptionLabel(room, showAll, onSelect)
    }
}
