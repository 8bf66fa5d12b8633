/*
 * Immutable UI data for a room choice: a header and labels, the offered rooms as RoomDescriptionUI
 * values, and transport texts.
 */
package pl.tallatix.ui.features.offer.configurator.rooms.model

import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.ui.common.model.FormattedTextUI

/**
 * Equality is structural, so the rooms list is compared element by element.
 */
data class AvailableRoomsUI(
    val header: String,
    val tipLabelText: String?,
    val bottomLabelText: FormattedTextUI,
    val rooms: ImmutableList<RoomDescriptionUI>,

    val departureText: String,
    val returnText: String,
    val transportIcon: String?,
    val checkRoomsLimit: Int,
)
