/*
 * Hilt entry-point fragment whose screen content is just RatingStartScreen, with nothing else
 * added.
 */
package pl.tallatix.ui.features.menu.rating.start

import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RatingStartFragment : Hilt_RatingStartFragment() {

    @Composable
    override fun ScreenContent() {
        RatingStartScreen()
    }

}
