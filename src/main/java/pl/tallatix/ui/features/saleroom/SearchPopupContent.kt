package pl.tallatix.ui.features.saleroom

import androidx.compose.runtime.Composable
import pl.tallatix.ui.features.saleroom.model.SaleroomLocalizationUI
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.runtime.LaunchedEffect
import com.garlaro.android.arch.ui.OperationState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun SearchPopupContent(
    operationState: State<OperationState<ImmutableList<SaleroomLocalizationUI>>>,
    errorShown: MutableState<Boolean>,
    focusRequested: Ref.BooleanRef,
    viewModel: SaleroomsViewModel,
    scope: CoroutineScope,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    listState: LazyListState,
    queryState: MutableState<TextFieldValue>
) {
    // Picking a place puts the cursor at the end of its name, hides the keyboard, drops focus,
    // starts the query for its salerooms and jumps the results list to its first item.
    PopupContent(
        state = operationState.value,
        onItemClick = LocalizationSelectHandler(
            focusRequested, viewModel, scope, keyboardController, focusManager, listState, queryState, errorShown
        )
    )
    // Hides the popup again once the search ends in an error
    LaunchedEffect(operationState.value) {
        // Keyed on the state value, so the check reruns on every change of the operation state,
        // not just on first composition.
        errorShownReset(operationState, errorShown)()
    }
}
