/*
 * Handles picking a city. It replaces the search text with the city name as a new TextFieldValue,
 * which drops the previous selection, then tells the view model and scrolls both lists.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SearchQueryChangeLambda(
    private val viewModel: SaleroomsViewModel,
    private val scope: CoroutineScope,
    private val queryState: MutableState<TextFieldValue>,
    private val headerListState: LazyListState,
    private val contentListState: LazyListState
) : (String) -> Unit {
    override fun invoke(query: String) {
        queryState.value = TextFieldValue(query)
        viewModel.onCityClick(query)
        // Both scrolls run in order inside one coroutine: the header list jumps to item 5 before
        // the content list returns to its top.
        scope.launch {
            headerListState.scrollToItem(5)
            contentListState.scrollToItem(0)
        }
    }
}
