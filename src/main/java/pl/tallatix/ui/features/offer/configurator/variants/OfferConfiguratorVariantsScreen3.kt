/*
 * Renders the variant selection content: a lazy list of variants filling the height above a select
 * button, with a loading flag passed to the list and a skeleton on the button until both filters
 * and variants have loaded. All screen state comes from the caller and is held by reference, so
 * the composable reads current values and recomposes on change. One effect hands bottom sheet
 * state changes to SheetHiddenCollector. Another starts after the variants load and a sheet type
 * is set, and calls scrollToConfigurationPosition.
 */
package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import pl.tallatix.R
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.offer.configurator.filters.model.OfferConfiguratorFiltersUI
import pl.tallatix.ui.features.offer.configurator.variants.model.OfferConfiguratorVariantUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKButton

internal class OfferConfiguratorVariantsScreen3(
    viewModel: OfferConfiguratorVariantsViewModel,
    operationState: State<OperationState<ImmutableList<OfferConfiguratorVariantUI>>>,
    bottomSheetType: MutableState<BottomSheetType?>,
    sheetVisible: MutableState<Boolean>,
    selectedVariant: State<OperationState<OfferConfiguratorFiltersUI>>,
    variantsFilter: State<String>,
    dateItems: State<SnapshotStateList<String>>,
    cityItems: State<SnapshotStateList<Int>>,
    boardItems: State<SnapshotStateList<Int>>,
    transportItems: State<Int?>,
    participantsItems: State<SnapshotStateList<Int>>,
    isButtonEnabled: State<Boolean>,
    analytics: WAKAnalytics
) {
    /**
     * Stored as fields so that invoke can reach the caller's states by reference, so writes made
     * by the caller or by the collector are seen here.
     */
    @JvmField
    val viewModel: OfferConfiguratorVariantsViewModel = viewModel

    @JvmField
    val operationState: State<OperationState<ImmutableList<OfferConfiguratorVariantUI>>> = operationState

    @JvmField
    val bottomSheetType: MutableState<BottomSheetType?> = bottomSheetType

    @JvmField
    val sheetVisible: MutableState<Boolean> = sheetVisible

    /** The loaded filters; the screen waits for them as for the variants. */
    @JvmField
    val selectedVariant: State<OperationState<OfferConfiguratorFiltersUI>> = selectedVariant

    /** The id of the variant picked on the list. */
    @JvmField
    val variantsFilter: State<String> = variantsFilter

    @JvmField
    val dateItems: State<SnapshotStateList<String>> = dateItems

    @JvmField
    val cityItems: State<SnapshotStateList<Int>> = cityItems

    @JvmField
    val boardItems: State<SnapshotStateList<Int>> = boardItems

    @JvmField
    val transportItems: State<Int?> = transportItems

    /** The chosen durations. */
    @JvmField
    val participantsItems: State<SnapshotStateList<Int>> = participantsItems

    @JvmField
    val isButtonEnabled: State<Boolean> = isButtonEnabled

    @JvmField
    val analytics: WAKAnalytics = analytics

    @Composable
    operator fun invoke(
        paddingValues: PaddingValues,
        coroutineScope: CoroutineScope,
        appScreenStates: AppScreenStates,
    ) {
        // Keyed on Unit, so this effect starts once when the content enters composition and is not
        // restarted by later recompositions. A sheet hidden after a changed filter reloads.
        LaunchedEffect(Unit) {
            // A null sheet state counts as Hidden, and snapshotFlow emits only when the value
            // differs from the last one, not on every recomposition.
            snapshotFlow { appScreenStates.modalBottomSheetState?.currentValue ?: ModalBottomSheetValue.Hidden }
                .collect(SheetHiddenCollector(viewModel, selectedVariant, bottomSheetType as MutableState<Any?>, sheetVisible))
        }
        val scrollState: ScrollState = rememberScrollState()

        // Week, month and year start at 0 and are remembered so the list and the scroll call share
        // the same states; they reset if this content leaves composition.
        val week = remember { mutableIntStateOf(0) }
        val month = remember { mutableIntStateOf(0) }
        val year = remember { mutableIntStateOf(0) }

        // Flag handed to scrollToConfigurationPosition; while it stays false and a sheet type is
        // set, the scroll effect below stays in composition.
        val variantHasCaused = remember { mutableStateOf(false) }

        // Reading the value here subscribes this composable, so it recomposes when loading turns
        // into Success.
        val operationStateValue = operationState.value
        if (operationStateValue is OperationState.Success) {
            // Runs the sheet handling only once, after the variants have loaded
            if (bottomSheetType.value != null && !variantHasCaused.value) {
                // The effect exists only while the condition holds; once it fails the coroutine is
                // cancelled, and it starts again if the condition returns.
                LaunchedEffect(Unit) {
                    scrollToConfigurationPosition(viewModel, scrollState, coroutineScope, week, month, year, variantHasCaused, appScreenStates)
                }
            }
        }

        Column(modifier = Modifier.fillMaxSize()) {
            // Loading until both the filter and the variants are available
            val isLoading: Boolean = if (selectedVariant.value.successValue != null &&
                operationState.value.successValue != null
            ) {
                false
            } else {
                // Either value missing, for example filters loaded while variants are still
                // loading, keeps the screen loading.
                true
            }
            // weight(1f) gives the list all the height left after the button, which keeps the
            // button at the bottom.
            LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth()) {
                // The list content is built as an object holding the shared states, then invoked
                // with this LazyListScope as receiver.
                OfferConfiguratorVariantsListContent(
                    scrollState, viewModel, isLoading, week, month, year, selectedVariant, bottomSheetType, coroutineScope,
                    appScreenStates, dateItems, participantsItems, boardItems, transportItems, cityItems, operationState,
                    variantsFilter
                )(this)
            }
            // The skeleton padding follows isLoading, so the button looks like a placeholder until
            // both data sets arrive.
            val buttonModifier = Modifier.fillMaxWidth().padding(Paddings.medium).skeletonGray100(padded = isLoading)
            val text = stringResource(R.string.select_variant)
            val enabled: Boolean = isButtonEnabled.value
            WAKButton(
                text, buttonModifier,
                onClick = VariantOnClickWrapper(OfferConfiguratorVariantsSelectAction(analytics, viewModel)), enabled = enabled,
            )
        }
    }
}
