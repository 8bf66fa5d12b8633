/*
 * Draws the saleroom search field as a lazy list item, with a popup of place suggestions below it.
 * The field writes its size into anchorPosition on each layout, and the popup reads it as its
 * offset, so the popup follows the field. Typed text goes through QueryChangeHandler, which also
 * gets popupVisible. The popup shows only while the query is non-empty and popupVisible is true,
 * and dismissing it sets the flag to false. The operation state drives both the progress spinner
 * and the error supporting text.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.foundation.lazy.LazyItemScope
import pl.tallatix.ui.features.saleroom.model.SaleroomLocalizationUI
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Density
import androidx.compose.ui.text.input.TextFieldValue
import com.garlaro.android.arch.ui.OperationState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import pl.tallatix.ui.R
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.widgets.WAKTextField
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.window.Popup
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * focusRequested is a plain Ref.BooleanRef, so writing it never triggers recomposition; the query
 * handler and the popup's select handler share it.
 */
@Composable
internal fun LazyItemScope.SearchFieldItem(
    anchorPosition: MutableState<IntOffset>,
    density: Density,
    popupVisible: MutableState<Boolean>,
    scope: CoroutineScope,
    listState: LazyListState,
    queryState: MutableState<TextFieldValue>,
    operationState: State<OperationState<ImmutableList<SaleroomLocalizationUI>>>,
    suggestionsState: State<OperationState<List<String>>>,
    selectedCityState: State<String?>,
    focusManager: FocusManager,
    focusRequested: Ref.BooleanRef,
    viewModel: SaleroomsViewModel,
    keyboardController: SoftwareKeyboardController?,
    resultsListState: LazyListState
) {
    // Stores, on every layout pass, where the popup below opens relative to this item: at the
    // field's start padding, just under the field.
    val modifier = Modifier.onGloballyPositioned { coordinates ->
        anchorPosition.value = IntOffset(with(density) { Paddings.medium.roundToPx() }, coordinates.size.height)
    }
    Box(modifier) {
        // Focus changes go to FocusScrollHandler with the outer listState, not with
        // resultsListState.
        val focusModifier = Modifier.padding(horizontal = Paddings.medium).onFocusChanged(FocusScrollHandler(scope, listState))
        val value = queryState.value
        val searchIcon = painterResource(R.drawable.ic_search)
        // A null icon means no clear icon while the field is empty.
        val clearIcon = if (queryState.value.text.isNotEmpty()) painterResource(R.drawable.ic_close) else null
        // The message is shown only when the typed text matches none of the suggestions
        val supportingText = if (queryState.value.text.length >= 3 && operationState.value is OperationState.Error<*> &&
            suggestionsState.value.valueIfAvailable?.none { it == selectedCityState.value } == true) {
            // Example: with "Kra" typed, an error state and a selected city missing from the
            // suggestions, this text is used. With two characters, no suggestions loaded (null is
            // not true) or the city found in the suggestions, the text is null.
            RemoteConfigKeys.saleroomsSearchErrorText
        } else {
            null
        }
        // One handler serves every IME action, so whichever action key the keyboard shows goes
        // through KeyboardDoneAction with focusManager.
        val keyboardAction = KeyboardDoneAction(focusManager)
        val keyboardActions = KeyboardActions(
            onDone = keyboardAction,
            onGo = keyboardAction,
            onNext = keyboardAction,
            onPrevious = keyboardAction,
            onSearch = keyboardAction,
            onSend = keyboardAction
        )
        // The handler gets popupVisible, so typing can open or close the popup.
        val onValueChange: (TextFieldValue) -> Unit = QueryChangeHandler(focusRequested, scope, viewModel, listState, queryState, popupVisible)
        // The trailing icon click goes through ClearQueryAction, which gets the view model and the
        // query state.
        val trailingIconOnClick = ClearQueryAction(viewModel, queryState)
        WAKTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = focusModifier,
            leadingIcon = searchIcon,
            trailingIcon = clearIcon,
            trailingIconClick = trailingIconOnClick,
            keyboardActions = keyboardActions,
            supportingText = supportingText,
            label = RemoteConfigKeys.saleroomsSearchLabel,
            cornerRadius = 8.dp
        )
        // The spinner is shown only while the search is InProgress. It sits at the field's end,
        // inset 64dp, so it stays clear of the trailing icon.
        if (operationState.value is OperationState.InProgress) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.CenterEnd).padding(end = 64.dp).size(24.dp),
                color = WAKColors.themeColor11(),
                strokeWidth = 2.dp
            )
        }
    }
    // Both checks are needed: clearing the text hides the popup even if popupVisible is still
    // true.
    if (queryState.value.text.isNotEmpty() && popupVisible.value) {
        Popup(
            alignment = Alignment.TopStart,
            offset = anchorPosition.value,
            onDismissRequest = { popupVisible.value = false }
        ) {
            // popupVisible is passed as errorShown, so the error reset in the popup content also
            // hides the popup. The suggestion list scrolls with resultsListState, which is
            // separate from the list that holds the field.
            SearchPopupContent(
                operationState = operationState,
                errorShown = popupVisible,
                focusRequested = focusRequested,
                viewModel = viewModel,
                scope = scope,
                keyboardController = keyboardController,
                focusManager = focusManager,
                listState = resultsListState,
                queryState = queryState
            )
        }
    }
}
