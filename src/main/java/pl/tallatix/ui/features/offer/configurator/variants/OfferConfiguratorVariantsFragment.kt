/*
 * Hilt entry-point fragment whose ScreenContent override hands all rendering to the
 * OfferConfiguratorVariantsScreen composable, with no logic of its own.
 */
package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OfferConfiguratorVariantsFragment : Hilt_OfferConfiguratorVariantsFragment() {

    @Composable
    override fun ScreenContent() {
        OfferConfiguratorVariantsScreen()
    }

}
