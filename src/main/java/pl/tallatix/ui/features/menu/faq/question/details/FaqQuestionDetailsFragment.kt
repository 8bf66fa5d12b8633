/*
 * Hosts the FAQ question details screen in a Hilt-injected fragment whose Compose content is only
 * that screen.
 */
package pl.tallatix.ui.features.menu.faq.question.details

import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FaqQuestionDetailsFragment : Hilt_FaqQuestionDetailsFragment() {
    @Composable
    override fun Content() {
        FaqQuestionDetailsScreen()
    }
}
