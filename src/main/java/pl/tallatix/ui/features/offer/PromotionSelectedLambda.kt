/*
 * Reports a Promotion sheet type for the promotion given at construction and then launches a
 * coroutine to show the modal bottom sheet.
 */
package pl.tallatix.ui.features.offer

import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.offer.model.OfferBasicUI

class PromotionSelectedLambda(
    private val onPromotionSelected: (OfferBottomSheetType) -> Unit,
    private val promotion: OfferBasicUI.Promotion,
    private val scope: CoroutineScope,
    private val states: AppScreenStates
) : (OfferBasicUI.Promotion) -> Unit {

    override fun invoke(it: OfferBasicUI.Promotion){
        // Uses the constructor's promotion, not the invoked argument, so every call reports the
        // same promotion whatever is passed in.
        onPromotionSelected(OfferBottomSheetType.Promotion(promotion))
        scope.launch { states.modalBottomSheetState?.show() }
    }
}
