/*
 * Shows FaqSectionScreen as this fragment's Compose content, with Hilt injecting dependencies
 * through @AndroidEntryPoint.
 */
package pl.tallatix.ui.features.menu.faq.section

import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FaqSectionFragment : Hilt_FaqSectionFragment() {

    @Composable
    override fun ScreenContent() {
        FaqSectionScreen()
    }
}
