/*
 * Builds the saleroom LazyColumn in a fixed order: title, description, search field, search
 * button, map, result rows and finally the header block. Most constructor states are passed
 * straight to the item composables, so queryState, listState and scrollState are shared by the
 * search field, button, map and header. The result section depends on the salerooms operation
 * state. Nothing is emitted for New or Error. Otherwise a leading card or count item comes first,
 * then one row per list entry.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.foundation.lazy.LazyListScope
import pl.tallatix.ui.features.saleroom.model.SaleroomLocalizationUI
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MapProperties
import androidx.compose.ui.unit.IntOffset
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import com.google.maps.android.compose.CameraPositionState
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import pl.tallatix.ui.features.saleroom.model.SaleroomUI

internal class LazyColumnContentLambda(
    private val focusState: MutableState<IntOffset>,
    private val density: Density,
    private val inputTextState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val queryState: MutableState<TextFieldValue>,
    private val uiState: State<OperationState<ImmutableList<SaleroomLocalizationUI>>>,
    private val titleState: State<OperationState<List<String>>>,
    private val searchTextState: State<String>,
    private val focusManager: FocusManager,
    private val flagRef: Ref.BooleanRef,
    private val viewModel: SaleroomsViewModel,
    private val keyboardController: SoftwareKeyboardController?,
    private val scrollState: LazyListState,
    private val cameraPositionState: CameraPositionState,
    private val operationState: State<OperationState<ImmutableList<SaleroomUI>>>,
    private val sortState: State<OperationState<ImmutableList<SaleroomUI>>>,
    private val selectedUiState: MutableState<SaleroomUI?>,
    private val mapState: MutableState<MapProperties>,
    private val dialogState: MutableState<MapUiSettings>,
    private val screenStates: AppScreenStates,
    private val itemMeasureState: MutableState<IntSize>
) : (LazyListScope) -> Unit {
    /**
     * The search field ends up at index 2, the same index IsInputAtTopLambda compares with. Index
     * 5 is the card or count item, which is the first item after the map.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item(content = titleItemLambda)
        lazyColumn.item(content = descriptionItemLambda)
        lazyColumn.item {
            SearchFieldItem(
                focusState,
                density,
                inputTextState,
                scope,
                listState,
                queryState,
                uiState,
                titleState,
                searchTextState,
                focusManager,
                flagRef,
                viewModel,
                keyboardController,
                scrollState
            )
        }
        lazyColumn.item {
            SearchButtonItem(viewModel, scope, queryState, scrollState)
        }
        // SaleroomMapItem is built with the map, dialog and selection states and then invoked
        // inside this item's scope.
        lazyColumn.item {
            with(
                SaleroomMapItem(
                    cameraPositionState,
                    operationState,
                    sortState,
                    mapState,
                    dialogState,
                    viewModel,
                    scope,
                    selectedUiState,
                    screenStates
                )
            ) { invoke() }
        }
        // Two empty placeholder rows while no data is available
        val salerooms: List<SaleroomUI?> =
            operationState.value.valueIfAvailable ?: List(2) { null }
        // In any other state without a value, the two null placeholders above are rendered as
        // rows. For New or Error the header follows the map directly.
        if (operationState.value !is OperationState.New && operationState.value !is OperationState.Error) {
            val searchQuery = searchTextState.value
            val firstItem = salerooms.filterNotNull().firstOrNull()
            // An empty query, or a first non-null result whose city equals the query, shows the
            // count. Example: query "Oslo" with first city "Oslo" gives the count, while query
            // "Os" gives the card. A non-empty query with no non-null result also gives the card.
            if (searchQuery.isNotEmpty() && firstItem?.city != searchQuery) {
                lazyColumn.item(content = saleroomCardLambda)
            } else {
                lazyColumn.item {
                    with(SaleroomsCountItem(operationState, salerooms.filterNotNull())) { invoke() }
                }
            }
            // One row for each entry, placeholders included. Each row receives the whole list and
            // picks its own entry by index.
            lazyColumn.items(count = salerooms.size) { index ->
                SaleroomItemsLambda(
                    itemMeasureState,
                    density,
                    salerooms,
                    viewModel
                )(this, index)
            }
        }
        // The header comes after the result rows, so its index shifts with the number of
        // salerooms.
        lazyColumn.item {
            HeaderLambda(
                scope,
                titleState,
                viewModel,
                queryState,
                listState,
                scrollState
            )(this)
        }
    }
}
