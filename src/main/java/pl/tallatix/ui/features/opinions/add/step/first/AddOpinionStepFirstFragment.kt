/*
 * Hosts the first add-opinion step as a Hilt-injectable fragment whose Compose content is
 * AddOpinionStepFirstScreen.
 */
package pl.tallatix.ui.features.opinions.add.step.first

import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class AddOpinionStepFirstFragment : Hilt_AddOpinionStepFirstFragment() {

    @Composable
    override fun ScreenContent() {
        AddOpinionStepFirstScreen()
    }
}
