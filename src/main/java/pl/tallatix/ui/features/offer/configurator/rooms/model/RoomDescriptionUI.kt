/*
 * Immutable UI data for one room option, linking its descriptions to four transport legs and
 * optional colored tags.
 */
package pl.tallatix.ui.features.offer.configurator.rooms.model

import androidx.compose.ui.graphics.Color
import kotlinx.collections.immutable.ImmutableList

/**
 * The tags field may be null, which is not equal to an empty list.
 */
data class RoomDescriptionUI(
    val id: String,
    val transportId: Long,
    val departureCode: String?,
    val roomDescription: String,
    val roomDescriptionAdditional: ImmutableList<String>,
    val departureStart: TransportDetailsUI,
    val departureEnd: TransportDetailsUI,
    val returnStart: TransportDetailsUI,
    val returnEnd: TransportDetailsUI,
    val tags: ImmutableList<Tag>?,
) {
    /**
     * Each tag carries its own text and background colors.
     */
    data class Tag(
        val label: String,
        val textColor: Color,
        val backgroundColor: Color
    )
}
