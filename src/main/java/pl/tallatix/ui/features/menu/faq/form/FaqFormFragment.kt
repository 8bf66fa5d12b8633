/*
 * A fragment whose Compose content is FaqFormScreen, with Hilt injecting dependencies through the
 * @AndroidEntryPoint base class.
 */
package pl.tallatix.ui.features.menu.faq.form

import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FaqFormFragment : Hilt_FaqFormFragment() {
    @Composable
    override fun ScreenContent() {
        FaqFormScreen()
    }
}
