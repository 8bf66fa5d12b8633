/*
 * Hosts the third add-opinion step as a Hilt-injected fragment that renders the Compose
 * AddOpinionStepThirdScreen.
 */
package pl.tallatix.ui.features.opinions.add.step.third

import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddOpinionStepThirdFragment : Hilt_AddOpinionStepThirdFragment() {

    @Composable
    override fun ScreenContent() = AddOpinionStepThirdScreen()
}
