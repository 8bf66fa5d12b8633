/*
 * Builds the click handler that empties the search query, asks the view model for the location
 * with force set, then launches ScrollToTopEffect for listState with 0.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun ClearSearchClick(viewModel: SaleroomsViewModel, scope: CoroutineScope, queryState: MutableState<TextFieldValue>, listState: LazyListState): () -> Unit = {
    queryState.value = TextFieldValue(""); viewModel.requestMyLocation(force = true); scope.launch { ScrollToTopEffect(listState, 0) }
}
