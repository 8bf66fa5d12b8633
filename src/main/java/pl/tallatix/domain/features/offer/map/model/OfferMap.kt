/*
 * Immutable map section of an offer, with header labels, a photo, a button label and a nested list
 * of attractions.
 */
package pl.tallatix.domain.features.offer.map.model

import kotlinx.collections.immutable.ImmutableList

/**
 * count is stored apart from attractions, and nothing here ties it to that list's size.
 */
data class OfferMap(
    val title: String,
    val showMoreLabel: String,
    val count: Int,
    val photoUrl: String,
    val buttonLabel: String,
    val attractions: ImmutableList<Attraction>,
) {
    /**
     * One attraction with its coordinates; photoUrls and iconUrl may be null, and photoUrls holds
     * untyped entries.
     */
    data class Attraction(
        val id: Int,
        val category: String,
        val distance: Int,
        val label: String,
        val latitude: Double,
        val longitude: Double,
        val name: String,
        val photoUrls: ImmutableList<Any?>?,
        val text: String,
        val iconUrl: String?,
    )
}
