/*
 * Opens the ski guide sheet by reporting a SkiGuide sheet type built from the guide in the given
 * ski details and then showing the modal bottom sheet.
 */
package pl.tallatix.ui.features.offer

import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.offer.ski.model.SkiDetailsUI

class SkiGuideSelectedLambda(
    private val onSkiGuideSelected: (OfferBottomSheetType) -> Unit,
    private val skiDetails : SkiDetailsUI,
    private val scope: CoroutineScope,
    private val states: AppScreenStates
) : () -> Unit {

    override fun invoke(){
        // With a null guide no sheet type is reported, yet the sheet is still shown below.
        skiDetails.guide?.let { onSkiGuideSelected(OfferBottomSheetType.SkiGuide(it)) }
        scope.launch { states.modalBottomSheetState?.show() }
    }
}
