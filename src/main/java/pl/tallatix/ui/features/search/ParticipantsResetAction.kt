package pl.tallatix.ui.features.search

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import androidx.compose.runtime.snapshots.SnapshotStateList
import pl.tallatix.ui.features.search.model.OfferSearchUI
import pl.tallatix.ui.features.search.model.SearchDeparturesUI

/**
 * UI event handler for toggling the "no departure" selection: clears the chips list,
 *    updates the transport type and flips the flag
 */
class ParticipantsResetAction(
    private val viewModel: SearchViewModel,
    private val chipsState: State<SnapshotStateList<Int>>,
    private val expandedState: MutableState<Boolean>,
    private val departuresState: State<OperationState<SearchDeparturesUI>>,
) : () -> Unit {

    override fun invoke() {
        // The chips are cleared on every toggle, in either direction.
        chipsState.value.clear()

        // When the flag is set, the result is null. Otherwise it takes the first NoDepartureSelect
        // entry's value, or null when there is none.
        val previousType =
            if (expandedState.value) departuresState.value.valueIfAvailable?.transportTypeLists?.filter { it.type == SearchDeparturesUI.Type.NoDepartureSelect }?.firstOrNull { it.id == null }?.id else departuresState.value.valueIfAvailable?.transportTypeLists?.firstOrNull { it.type == SearchDeparturesUI.Type.NoDepartureSelect }?.id
        viewModel.onTransportTypeChange(previousType)
        // This flips after the view model update, so the branch above used the old flag.
        expandedState.value = !expandedState.value
    }
}
