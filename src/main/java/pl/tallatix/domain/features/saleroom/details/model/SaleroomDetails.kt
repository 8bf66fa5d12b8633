/*
 * Describes one saleroom in full, with nested value types for its opening hours, its staff and an
 * optional info label.
 */
package pl.tallatix.domain.features.saleroom.details.model

import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.domain.common.model.FormattedText

/**
 * Only image is a var; reassigning it changes equals and hashCode of the instance.
 */
data class SaleroomDetails(
    val id: Int,
    val name: String,
    val city: String,
    val address: String,
    var image: String = "",
    val description: FormattedText?,
    val isOpen: Boolean,
    val openingHours: ImmutableList<OpeningHour>,
    val phone: String,
    val email: String,
    val infoLabel: InfoLabel? = null,
    val latitude: Double,
    val longitude: Double,
    val employees: ImmutableList<Employee>,
    val detailsLabel: String? = null,
    val dialLabel: String? = null,
    val annotation: String?,
) {
    /**
     * Times stay as raw strings; nothing here parses or checks them.
     */
    data class OpeningHour(
        val labelShort: String,
        val label: String,
        val from: String,
        val to: String,
    )

    data class Employee(
        val name: String,
        val profession: String,
    )

    /**
     * Each field may be null independently.
     */
    data class InfoLabel(
        val text: String?,
        val icon: String?,
        val backgroundColor: String?,
    )
}
