package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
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

/**
 * Content of the variants screen. It receives padding, a coroutine scope and screen states, and
 * lays out the variant list above the select button. The body only reads the fields typed as
 * State.
 */
internal class OfferConfiguratorVariantsScreen3(
    val viewModel: OfferConfiguratorVariantsViewModel,
    val operationState: State<OperationState<ImmutableList<OfferConfiguratorVariantUI>>>,
    val bottomSheetType: MutableState<BottomSheetType?>,
    val sheetVisible: MutableState<Boolean>,
    val filtersState: State<OperationState<OfferConfiguratorFiltersUI>>,
    val selectedVariant: State<String>,
    val dateItems: State<SnapshotStateList<String>>,
    val durationItems: State<SnapshotStateList<Int>>,
    val cateringItems: State<SnapshotStateList<Int>>,
    val transportState: State<Int?>,
    val airportItems: State<SnapshotStateList<Int>>,
    val isButtonEnabled: State<Boolean>,
    val analytics: WAKAnalytics
) {
    @Composable
    operator fun invoke(
        paddingValues: PaddingValues,
        coroutineScope: CoroutineScope,
        appScreenStates: AppScreenStates,
    ) {
        // Keyed on Unit, so this effect starts once when the content enters composition and is not
        // restarted by later recompositions. A hidden sheet after a changed filter reloads.
        LaunchedEffect(Unit) {
            snapshotFlow { appScreenStates.modalBottomSheetState?.currentValue ?: ModalBottomSheetValue.Hidden }
                .collect(SheetHiddenCollector(viewModel, filtersState, bottomSheetType as MutableState<Any?>, sheetVisible))
        }
        // This one scroll state goes both to the one-time sheet effect and to the chips row, so
        // both act on the same position.
        val scrollState = rememberScrollState()

        // Window positions of the catering, transport and airport chips; all start at 0.
        val cateringPosition = remember { mutableIntStateOf(0) }
        val transportPosition = remember { mutableIntStateOf(0) }
        val airportPosition = remember { mutableIntStateOf(0) }

        // Guard flag that starts false. It is checked before the sheet effect is scheduled and is
        // also handed to that effect.
        val variantHasCaused = remember { mutableStateOf(false) }

        // Only a Success operation can schedule the sheet effect. Loading and other states skip it
        // entirely.
        if (operationState.value is OperationState.Success) {
            // Runs the sheet handling only once, after the variants have loaded
            if (bottomSheetType.value != null && !variantHasCaused.value) {
                // Keyed on Unit, so once scheduled it is not relaunched while it stays in
                // composition, even if bottomSheetType changes.
                LaunchedEffect(Unit) {
                    scrollToConfigurationPosition(
                        viewModel, scrollState, coroutineScope, cateringPosition, transportPosition,
                        airportPosition, variantHasCaused, appScreenStates
                    )
                }
            }
        }

        Column(modifier = Modifier.fillMaxSize()) {
            // Loading until both the filters and the variants are available
            val isLoading = filtersState.value.successValue == null || operationState.value.successValue == null
            LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth()) {
                OfferConfiguratorVariantsListContent(
                    scrollState, viewModel, isLoading, cateringPosition, transportPosition, airportPosition,
                    filtersState, bottomSheetType, coroutineScope, appScreenStates, dateItems, durationItems,
                    cateringItems, transportState, airportItems, operationState, selectedVariant
                )(this)
            }
            // The same isLoading flag drives both the list and this placeholder, so they switch
            // together. The enabled state comes only from isButtonEnabled.
            WAKButton(
                text = stringResource(R.string.select_variant),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Paddings.medium)
                    .skeletonGray100(padded = isLoading),
                onClick = OfferConfiguratorVariantsSelectAction(analytics, viewModel),
                enabled = isButtonEnabled.value,
            )
        }
    }
}
