/*
 * Resets the opinion filters once the opinions bottom sheet is hidden. When run as a suspend
 * effect, it checks that the sheet type is still Opinions and that the modal sheet state is
 * Hidden, then empties the shared selection map and asks the view model to reload opinions.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import pl.tallatix.ui.features.offer.opinion.model.OpinionsBasicUI
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope

class BottomSheetHideEffect(
    private val screenStates: AppScreenStates,
    private val viewModel: OfferViewModel,
    private val bottomSheetType: MutableState<OfferBottomSheetType?>,
    private val selectedMap: State<SnapshotStateMap<OpinionsBasicUI.OpinionFilters.FilterKey, String?>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(effectScope: CoroutineScope) {
        // A null modal sheet state makes this false, so nothing is reset.
        if (bottomSheetType.value == OfferBottomSheetType.Opinions &&
            screenStates.modalBottomSheetState?.currentValue == ModalBottomSheetValue.Hidden
        ) {
            selectedMap.value.clear()
            viewModel.reloadOpinions()
        }
    }
}
