/*
 * Hosts the opinion-finish Compose screen in a Hilt-injected fragment by rendering
 * AddOpinionFinishScreen as its content.
 */
package pl.tallatix.ui.features.opinions.add.finish

import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddOpinionFinishFragment : Hilt_AddOpinionFinishFragment() {

    @Composable
    override fun ScreenContent() {
        AddOpinionFinishScreen()
    }

}
