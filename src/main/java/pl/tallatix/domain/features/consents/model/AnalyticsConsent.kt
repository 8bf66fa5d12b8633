/*
 * Data-class equality over all three fields decides key identity in consent maps.
 */
package pl.tallatix.domain.features.consents.model

data class AnalyticsConsent(
    val id: String,
    val name: String,
    val description: String,
)
