/*
 * Models an offer's facilities section: a title, a show-more label, a short list of top
 * facilities, and the full list split into labelled groups.
 */
package pl.tallatix.domain.features.offer.facilities.model

import kotlinx.collections.immutable.ImmutableList

data class OfferFacilities(
    val title: String,
    val showMoreLabel: String,
    val topFacilities: ImmutableList<OfferFacility>,
    val allFacilities: ImmutableList<OfferFacilitiesGroup>
)
