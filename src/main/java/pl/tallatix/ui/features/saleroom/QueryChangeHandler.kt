/*
 * Handles each edit of the search field while the flag is down. It resets the list position,
 * stores the new value and asks the view model for localizations once the trimmed text is long
 * enough. A raised flag makes it drop one edit and lower the flag.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class QueryChangeHandler(
    private val ignoreChange: Ref.BooleanRef,
    private val scope: CoroutineScope,
    private val viewModel: SaleroomsViewModel,
    private val listState: LazyListState,
    private val queryText: MutableState<TextFieldValue>,
    private val searchEnabled: MutableState<Boolean>,
) : (TextFieldValue) -> Unit {

    override fun invoke(value: TextFieldValue) {
        // The change that follows selecting a suggestion is skipped once
        if (!ignoreChange.element) {
            scope.launch {
                ListResetEffect(listState = listState)
            }

            // Only a change from some text to empty counts as clearing, so repeated empty edits
            // call onClearInput just once.
            if (value.text.isEmpty() && queryText.value.text.isNotEmpty()) {
                viewModel.onClearInput()
            }

            queryText.value = value
            // The trimmed length decides: "  ab " (length 2) keeps search off, while "abc" turns
            // it on.
            searchEnabled.value = queryText.value.text.trim().length >= 3

            if (searchEnabled.value) {
                viewModel.getLocalizations(queryText.value.text.trim())
            }
        } else {
            // The dropped value is not stored, so the field keeps its previous text.
            ignoreChange.element = false
        }
    }
}
