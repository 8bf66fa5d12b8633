/*
 * Opens an ahead-of-trip tip by reporting an AheadOfTripTip sheet type that wraps the tapped tip
 * and then launching a coroutine to show the modal bottom sheet.
 */
package pl.tallatix.ui.features.offer

import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.offer.ahead.model.AheadOfTripUI

class TipSelectedLambda(
    private val  onTipSelected: (OfferBottomSheetType) -> Unit,
    private val  scope: CoroutineScope,
    private val  states: AppScreenStates
) : (AheadOfTripUI.TipUI) -> Unit {

    override fun invoke(it: AheadOfTripUI.TipUI){
        onTipSelected(OfferBottomSheetType.AheadOfTripTip(it))
        // Comes after the type is set, so the sheet opens with the tip's content; a null sheet
        // state skips showing.
        scope.launch { states.modalBottomSheetState?.show() }
    }
}
