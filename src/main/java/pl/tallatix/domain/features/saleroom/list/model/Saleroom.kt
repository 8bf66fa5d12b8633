/*
 * Models a saleroom list entry: location, contacts, open state, the next opening slot and the full
 * schedule.
 */
package pl.tallatix.domain.features.saleroom.list.model

import kotlinx.collections.immutable.ImmutableList

/**
 * Unlike the details model, image here is read-only.
 */
data class Saleroom(
    val id: Int,
    val address: String,
    val city: String,
    val image: String = "",
    val isOpen: Boolean,
    val nextOpening: OpeningHour?,
    val openingHours: ImmutableList<OpeningHour>,
    val phone: String,
    val email: String,
    val infoLabel: InfoLabel? = null,
    val latitude: Double,
    val longitude: Double,
) {
    /**
     * Same shape as the details model's nested type but a distinct type, so values must be mapped
     * between them.
     */
    data class OpeningHour(
        val labelShort: String,
        val label: String,
        val from: String,
        val to: String,
    )

    data class InfoLabel(
        val text: String?,
        val icon: String?,
        val backgroundColor: String?,
    )
}
