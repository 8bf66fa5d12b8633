/*
 * Returns a click handler, remembered per view model, that calls navigateToFaqForm when invoked.
 */
package pl.tallatix.ui.features.menu.faq

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun FaqNavigateAction(viewModel: FaqViewModel): () -> Unit =
    remember(viewModel) { fun() { viewModel.navigateToFaqForm() } }
