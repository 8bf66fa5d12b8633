/*
 * Builds a click handler, remembered per view model, that wraps the current sectionTitles in a
 * PairListWrapper and passes it to navigateWith.
 */
package pl.tallatix.ui.features.menu.faq

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import pl.tallatix.ui.features.menu.faq.common.PairListWrapper

@Composable
internal fun FaqDropDownAction(viewModel: FaqViewModel): () -> Unit =
    remember(viewModel) { fun() { viewModel navigateWith PairListWrapper(viewModel.sectionTitles) } }
