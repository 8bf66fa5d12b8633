/*
 * Lays out a horizontally scrollable row of six filter chips for the offer configurator variants:
 * sort, departure date, duration, catering, transport and departure airport. Each chip takes its
 * title and option count from the loaded filters state. It works out which option labels are
 * selected by matching those options against the caller's selection states. Clicking a chip goes
 * through an opener object built from the same enabled flag, coroutine scope, sheet-type state and
 * screen states. The catering, transport and airport chips also pass their caller-owned int states
 * to the callback attached through onGloballyPositioned.
 */
package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import kotlinx.coroutines.CoroutineScope
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import pl.tallatix.ui.features.offer.configurator.filters.model.OfferConfiguratorFiltersUI
import pl.tallatix.ui.features.offer.configurator.filters.model.OfferConfiguratorFiltersUI.Filter.LabelOption
import pl.tallatix.ui.theme.Paddings

/**
 * Reads filtersState, sheetTypeState and the selection states during composition, so a change in
 * any of them recomposes the row. Until the filters load successfully, every chip gets no selected
 * labels and an option count of 1.
 */
@Composable
internal fun LazyItemScope.VariantsRowContent(
    scrollState: ScrollState,
    viewModel: OfferConfiguratorVariantsViewModel,
    enabled: Boolean,
    cateringPositionState: MutableIntState,
    transportPositionState: MutableIntState,
    airportPositionState: MutableIntState,
    filtersState: State<OperationState<OfferConfiguratorFiltersUI>>,
    sheetTypeState: MutableState<BottomSheetType?>,
    scope: CoroutineScope,
    screenStates: AppScreenStates,
    selectedTextOptions: State<SnapshotStateList<String>>,
    selectedNumberListOptions: State<SnapshotStateList<Int>>,
    selectedNumberOptions: State<SnapshotStateList<Int>>,
    selectedNumber: State<Int?>,
    selectedNumberOptionsAlt: State<SnapshotStateList<Int>>,
) = Row(
    modifier = Modifier
        .horizontalScroll(scrollState)
        .fillMaxSize(),
    horizontalArrangement = Arrangement.spacedBy(Paddings.b),
    verticalAlignment = Alignment.CenterVertically,
) {
    // Together with the spacedBy arrangement, this insets the first chip by twice Paddings.b: the
    // spacer's width plus one arrangement gap.
    Spacer(modifier = Modifier.width(Paddings.b))

    // Read once and passed to every chip, so all six share the same configuration type.
    val configurationType = viewModel.configurationType

    // The sort chip treats the current sort label itself as its only selection, so once loaded it
    // always shows exactly one selected label.
    FilterChips(
        enabled = enabled,
        configurationType = configurationType,
        selectedOptions = filtersState.value
            .successValue?.sortOrder?.label?.let { listOf(it) }.orEmpty(),
        availableOptionsLength = filtersState.value.successValue?.sortOrder?.options?.size ?: 1,
        currentSheetType = sheetTypeState.value,
        chipType = BottomSheetType.Sort,
        subtitle = filtersState.value.successValue?.sortOrder?.label ?: "",
        onClick = SortSheetOpener(enabled, scope, sheetTypeState, screenStates),
    )

    // Keeps date options whose text value is among the selected strings. Every departure date
    // option must be LabelOption.Text, or the cast throws during composition.
    FilterChips(
        enabled = enabled,
        configurationType = configurationType,
        selectedOptions = filtersState.value
            .successValue?.departureDate?.options
            ?.filter { (it as LabelOption.Text).value in selectedTextOptions.value }
            ?.map { it.label }.orEmpty(),

        availableOptionsLength = filtersState.value.successValue?.departureDate?.options?.size ?: 1,
        currentSheetType = sheetTypeState.value,
        chipType = BottomSheetType.Date,
        subtitle = filtersState.value.successValue?.departureDate?.label ?: "",
        onClick = DateSheetOpener(enabled, scope, sheetTypeState, screenStates),
    )

    // A duration option counts as selected when any one of its values is selected. For example, an
    // option with values 7 and 8 matches a selection holding just 8.
    FilterChips(
        enabled = enabled,
        configurationType = configurationType,
        selectedOptions = filtersState.value.successValue?.durations?.options
            ?.filter { (it as LabelOption.NumberList).values.any { value -> value in selectedNumberListOptions.value } }
            ?.map { it.label }.orEmpty(),
        availableOptionsLength = filtersState.value.successValue?.durations?.options?.size ?: 1,
        currentSheetType = sheetTypeState.value,
        chipType = BottomSheetType.Duration,
        subtitle = filtersState.value.successValue?.durations?.label ?: "",
        onClick = DurationSheetOpener(enabled, scope, sheetTypeState, screenStates),
    )

    // The position callback is remembered per state object, so recomposition reuses it and only a
    // different cateringPositionState creates a new one.
    FilterChips(
        modifier = Modifier.onGloballyPositioned(
            remember(cateringPositionState) { StoreRowPosition(cateringPositionState) }
        ),
        enabled = enabled,
        configurationType = configurationType,
        selectedOptions = filtersState.value.successValue?.catering?.options
            ?.filter { (it as LabelOption.Number).value in selectedNumberOptions.value }
            ?.map { it.label }.orEmpty(),
        availableOptionsLength = filtersState.value.successValue?.catering?.options?.size ?: 1,
        currentSheetType = sheetTypeState.value,
        chipType = BottomSheetType.Catering,
        subtitle = filtersState.value.successValue?.catering?.label ?: "",
        onClick = CateringSheetClick(enabled, scope, sheetTypeState, screenStates),
    )

    // Unlike the other number filters, transport matches each option against the single
    // selectedNumber value by equality instead of by membership in a list.
    FilterChips(
        modifier = Modifier.onGloballyPositioned(
            remember(transportPositionState) { StoreRowPositionSecond(transportPositionState) }
        ),
        enabled = enabled,
        configurationType = configurationType,
        selectedOptions = filtersState.value.successValue?.transportType?.options
            ?.filter { (it as LabelOption.Number).value == selectedNumber.value }
            ?.map { it.label }.orEmpty(),
        availableOptionsLength = filtersState.value.successValue?.transportType?.options?.size ?: 1,
        currentSheetType = sheetTypeState.value,
        chipType = BottomSheetType.Transport,
        subtitle = filtersState.value.successValue?.transportType?.label ?: "",
        onClick = TransportSheetClick(enabled, scope, sheetTypeState, screenStates),
    )

    // Airport options are matched against selectedNumberOptionsAlt, a list separate from the
    // catering selection, though both compare LabelOption.Number values.
    FilterChips(
        modifier = Modifier.onGloballyPositioned(
            remember(airportPositionState) { WindowPositionListener(airportPositionState) }
        ),
        enabled = enabled,
        configurationType = configurationType,
        selectedOptions = filtersState.value.successValue?.departurePlace?.options
            ?.filter { (it as LabelOption.Number).value in selectedNumberOptionsAlt.value }
            ?.map { it.label }.orEmpty(),
        availableOptionsLength = filtersState.value.successValue?.departurePlace?.options?.size ?: 1,
        currentSheetType = sheetTypeState.value,
        chipType = BottomSheetType.Airport,
        subtitle = filtersState.value.successValue?.departurePlace?.label ?: "",
        onClick = AirportSheetOpener(enabled, scope, sheetTypeState, screenStates),
    )

    // Mirrors the leading spacer, so the last chip keeps the same inset of twice Paddings.b when
    // scrolled to the end.
    Spacer(modifier = Modifier.width(Paddings.b))
}
