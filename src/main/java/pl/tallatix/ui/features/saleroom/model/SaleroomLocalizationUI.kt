/*
 * Plain location record holding a place name, commune, voivodeship and coordinates.
 */
package pl.tallatix.ui.features.saleroom.model

data class SaleroomLocalizationUI(
    val name: String,
    val commune: String,
    val voivodeship: String,
    val lat: Double,
    val lng: Double
)
