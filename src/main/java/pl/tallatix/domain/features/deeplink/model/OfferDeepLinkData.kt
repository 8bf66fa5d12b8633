/*
 * Offer deep-link parameters; all are nullable except gclId.
 */
package pl.tallatix.domain.features.deeplink.model

data class OfferDeepLinkData(
    val departureId: Int?,
    val duration: Int?,
    val startsAt: String?,
    val adults: Int?,
    val kidsAges: List<String>?,
    val gclId: String
)
