/*
 * Holds one labelled group of facilities inside the full facilities list.
 */
package pl.tallatix.domain.features.offer.facilities.model

import kotlinx.collections.immutable.ImmutableList

data class OfferFacilitiesGroup(
    val label: String,
    val facilities: ImmutableList<OfferFacility>
)
