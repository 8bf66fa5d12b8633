/*
 * Logs a close-icon click with a layer chosen from the model's configuration type, then navigates
 * back.
 */
package pl.tallatix.ui.features.offer.configurator.variants

import pl.tallatix.ui.analytics.WAKAnalytics

internal class `Screen_1_1`(
    private val `$analytics`: WAKAnalytics,
    private val `$model`: OfferConfiguratorVariantsViewModel,
) : Function0<Unit> {
  public override fun invoke() {
    // Maps by ordinal, not by name: ordinal 2 gives the city layer, while ordinal 0 or anything
    // above 4 gives a null layer, and reordering the enum shifts every mapping.
    val section = when (`$model`.configurationType.ordinal) {
      1 -> "pdp:_configurator:_date:_variant_layer"
      2 -> "pdp:_configurator:_city:_variant_layer"
      3 -> "pdp:_configurator:_board:_variant_layer"
      4 -> "pdp:_configurator:_transport:_variant_layer"
      else -> null
    }
    `$analytics`.trackDetailedEvent(eventName = "pdp_click", sectionNameValue = "pdp_configurator_section", layerNameValue = section, clickTypeValue = "icon", contentTypeValue = "", clickTextValue = "close", pageTypeValue = "offer", buttonStateValue = "active")
    `$model`.navigationDispatcher.back()
  }
}
