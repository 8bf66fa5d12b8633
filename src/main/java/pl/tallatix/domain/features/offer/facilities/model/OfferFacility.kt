/*
 * Describes a single facility by its label and an optional icon string.
 */
package pl.tallatix.domain.features.offer.facilities.model

data class OfferFacility(
    val label: String,
    val icon: String?
)
