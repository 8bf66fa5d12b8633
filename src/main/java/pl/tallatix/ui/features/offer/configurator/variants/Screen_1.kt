package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.widgets.WAKTitleBar

internal class `Screen_1`(
    private val `$titleString`: State<String>,
    private val `$analytics`: WAKAnalytics,
    private val `$model`: OfferConfiguratorVariantsViewModel,
) {
  @Composable
  public operator fun invoke() {
    // A new close handler is built on each recomposition; it tracks the close event, then
    // navigates back.
    WAKTitleBar(titleString = `$titleString`.value, onBackButtonCLicked = `Screen_1_1`(`$analytics`, `$model`))
  }
}
