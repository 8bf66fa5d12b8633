/*
 * Hosts FaqQuestionsListScreen as this fragment's Compose content, with Hilt injection enabled
 * through @AndroidEntryPoint.
 */
package pl.tallatix.ui.features.menu.faq.question.list

import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FaqQuestionsListFragment : Hilt_FaqQuestionsListFragment() {

    @Composable
    override fun ScreenContent() {
        FaqQuestionsListScreen()
    }
}
