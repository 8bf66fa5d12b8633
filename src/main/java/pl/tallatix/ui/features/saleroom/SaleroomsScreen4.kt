/*
 * Builds the scaffold body of the salerooms screen as a composable lambda over padding, coroutine
 * scope and app screen states. The padding is ignored; the scope and screen states go to the
 * effects and the list content. One effect restarts whenever the closing-modal trigger changes. A
 * second restarts when the list moves between showing its first item at the top and being scrolled
 * past it, and receives the focus and suggestion states. The full-size LazyColumn adds a click
 * target with no indication that clears focus and hides the keyboard. Its items come from
 * LazyColumnContentLambda, which is applied to the LazyListScope receiver.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.google.maps.android.compose.CameraPositionState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MapProperties
import pl.tallatix.ui.features.saleroom.model.SaleroomLocalizationUI
import kotlinx.collections.immutable.ImmutableList
import com.garlaro.android.arch.ui.OperationState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.IntOffset
import kotlin.jvm.internal.Ref
import pl.tallatix.ui.features.saleroom.model.SaleroomUI

/**
 * Content of the salerooms screen scaffold: a full-size list that clears the focus
 * and hides the keyboard when tapped outside of its items.
 */
internal fun saleroomsScreenBody(
    closingModalTrigger: State<Boolean>,
    focusManager: FocusManager,
    isInputFocused: MutableState<Boolean>,
    selectedSaleroomState: MutableState<SaleroomUI?>,
    density: Density,
    anchorPosition: MutableState<IntOffset>,
    citySearchState: State<OperationState<ImmutableList<SaleroomLocalizationUI>>>,
    saleroomsState: State<OperationState<List<String>>>,
    searchQueryState: State<String>,
    isFirstComposition: Ref.BooleanRef,
    viewModel: SaleroomsViewModel,
    screenKeyboardController: SoftwareKeyboardController?,
    cameraPositionState: CameraPositionState,
    operationState: State<OperationState<ImmutableList<SaleroomUI>>>,
    mapOperationState: State<OperationState<ImmutableList<SaleroomUI>>>,
    queryState: MutableState<TextFieldValue>,
    mapProperties: MutableState<MapProperties>,
    mapUiSettings: MutableState<MapUiSettings>
): @Composable (PaddingValues, CoroutineScope, AppScreenStates) -> Unit = { _, coroutineScope, appScreenStates ->
    val keyboardController = LocalSoftwareKeyboardController.current
    val interactionSource = remember { MutableInteractionSource() }

    LaunchedEffect(closingModalTrigger.value) {
        // Keyed on the trigger's value, so this runs once on first composition and again each time
        // the value flips. Each restart cancels the running call before it starts over with the
        // scaffold's scope and screen states.
        SaleroomsStatesEffect(scope = coroutineScope, states = appScreenStates)
    }

    val listState = rememberLazyListState()
    val itemMeasureState = remember { mutableStateOf(IntSize.Zero) }
    val isInputAtTop = remember(listState) { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
    // The field counts as focused only while it has not scrolled away.
    val isInputVisible = remember(isInputAtTop) { derivedStateOf { !isInputAtTop.value } }

    LaunchedEffect(isInputAtTop.value) {
        // Keyed on a derived Boolean, so scrolling restarts this only when the first visible index
        // crosses from 0 to above 0 or back. For example, going from 0 to 1 restarts it, but going
        // from 1 to 3 does not. hasFocus gets the State object rather than its current value, so
        // the effect can read later values without restarting.
        KeyboardHideEffect(
            controller = keyboardController,
            manager = focusManager,
            hasFocus = isInputVisible,
            showSuggestions = isInputFocused
        )
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                }
            ),
        state = listState
    ) {
        // Items receive screenKeyboardController from the caller, not the keyboardController read
        // from the composition local above, so the two may differ. The list states are remembered
        // here, so they survive item recompositions but reset when this body leaves composition.
        LazyColumnContentLambda(
            anchorPosition, density, isInputFocused, coroutineScope, listState, queryState,
            citySearchState, saleroomsState, searchQueryState, focusManager, isFirstComposition,
            viewModel, screenKeyboardController, listState, cameraPositionState, operationState,
            mapOperationState, selectedSaleroomState, mapProperties, mapUiSettings, appScreenStates, itemMeasureState
        )(this)
    }
}
