/*
 * Carries the data shown on one order's details screen: header texts, a status line and a trip
 * documents line each paired with an icon, and immutable lists of detail rows and sections.
 */
package pl.tallatix.domain.features.orders.details.model

import kotlinx.collections.immutable.ImmutableList

import pl.tallatix.domain.common.model.FormattedTextWithIcon

/**
 * Only isOffline is a var, defaulting to false, so it can be changed after construction without a
 * copy.
 */
data class OrderDetails(
    val imageUrl: String,
    val orderNumber: String,
    val orderName: String,
    val destination: String,
    val type: String?,
    val objectRating: Float?,
    val objectCategoryPrefix: String,
    val holidaysCounterText: String?,
    val holidaysDate: String?,
    val status: FormattedTextWithIcon,
    val tripDocuments: FormattedTextWithIcon,
    val items: ImmutableList<DetailItem>,
    val sections: ImmutableList<Section>,
    var isOffline: Boolean = false,
) {
    data class Section(val id: Int, val label: String)
    data class DetailItem(val icon: String, val label: String, val value: String)
}
