/*
 * Fragment set up for Hilt injection that renders SaleroomDetailsScreen as its composable content.
 */
package pl.tallatix.ui.features.saleroom.details

import androidx.compose.runtime.Composable

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SaleroomDetailsFragment : Hilt_SaleroomDetailsFragment() {

    @Composable
    override fun ScreenContent() {
        SaleroomDetailsScreen()
    }
}
