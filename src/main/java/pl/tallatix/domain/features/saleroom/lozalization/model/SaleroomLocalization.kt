/*
 * Holds a named place with its commune, voivodeship and latitude and longitude coordinates.
 */
package pl.tallatix.domain.features.saleroom.lozalization.model

data class SaleroomLocalization(
    val name: String,
    val commune: String,
    val voivodeship: String,
    val lat: Double,
    val lng: Double,
)
