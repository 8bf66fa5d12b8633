package pl.tallatix.ui.features.search

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import androidx.compose.runtime.snapshots.SnapshotStateList
import pl.tallatix.ui.features.search.model.OfferSearchUI
import pl.tallatix.ui.features.search.model.SearchDeparturesUI

/**
 * UI event handler for changing the transport type: notifies the view model, marks whether
 *    the "no departure" option was chosen and clears the chips list.
 */
class DepartureSelectAction(
    private val viewModel: SearchViewModel,
    private val departuresState: State<OperationState<SearchDeparturesUI>>,
    private val selectedState: MutableState<Boolean>,
    private val chipsState: State<SnapshotStateList<Int>>,
) : (Int?) -> Unit {

    /**
     * The view model is updated before the flag and chips change, so it sees the new type even
     * while the rest of the UI state still shows the previous selection.
     */
    override fun invoke(type: Int?) {
        viewModel.onTransportTypeChange(type)

        // With no NoDepartureSelect entry in transportTypes, or no departures loaded, the
        // reference is null.
        val noTransportDeparture =
            departuresState.value.valueIfAvailable?.transportTypeLists?.firstOrNull { it.type == SearchDeparturesUI.Type.NoDepartureSelect }?.id
        // If departures are absent, a null type counts as the "no departure" choice.
        selectedState.value = type == noTransportDeparture
        chipsState.value.clear()
    }
}
