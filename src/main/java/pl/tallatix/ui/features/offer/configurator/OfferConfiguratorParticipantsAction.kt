package pl.tallatix.ui.features.offer.configurator

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class OfferConfiguratorParticipantsAction(
    private val model: OfferConfiguratorViewModel,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : (Int, List<String>) -> Unit {
    /**
     * The model gets the new adult count and kid ages first. show() suspends, so it runs in a
     * coroutine in the given scope.
     */
    override fun invoke(adults: Int, kidsAges: List<String>) {
        model.onParticipantsChanged(adults, kidsAges)
        scope.launch {
            sheetState.show()
        }
    }
}
