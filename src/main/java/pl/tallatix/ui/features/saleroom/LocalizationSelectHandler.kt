/*
 * Applies a chosen suggestion. It sends the suggestion's coordinates and name to the view model,
 * scrolls the list back to its first item, writes the name into the field, then hides the
 * keyboard, collapses the dropdown and clears focus.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.saleroom.model.SaleroomLocalizationUI

class LocalizationSelectHandler(
    private val selected: Ref.BooleanRef,
    private val viewModel: SaleroomsViewModel,
    private val scope: CoroutineScope,
    private val controller: SoftwareKeyboardController?,
    private val manager: FocusManager,
    private val listState: LazyListState,
    private val queryText: MutableState<TextFieldValue>,
    private val expanded: MutableState<Boolean>,
) : (SaleroomLocalizationUI) -> Unit {

    override fun invoke(localization: SaleroomLocalizationUI) {
        // Raised first, so any code holding this same ref sees it as true for the text change that
        // the new field value may cause.
        selected.element = true
        viewModel.onLocalizationClick(
            latitude = localization.lat,
            longitude = localization.lng,
            name = localization.name
        )
        // The animated scroll runs in its own coroutine, so the steps below do not wait for it to
        // finish.
        scope.launch {
            ScrollToTopEffect(listState = listState)
        }
        // Puts the cursor after the last character: a 6-character name gives a collapsed selection
        // at offset 6.
        queryText.value = TextFieldValue(
            text = localization.name,
            selection = TextRange(localization.name.length)
        )
        controller?.hide()
        expanded.value = false
        manager.clearFocus()
    }
}
