/*
 * Handles a legal-info tap by first reporting the LegalInfo sheet type to the caller and then
 * launching a coroutine that shows the modal bottom sheet.
 */
package pl.tallatix.ui.features.offer

import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LegalInfoSelectedLambda(
    private val onLegalInfoSelected: (OfferBottomSheetType) -> Unit,
    private val scope: CoroutineScope,
    private val states: AppScreenStates
) : () -> Unit {

    override fun invoke(){
        onLegalInfoSelected(OfferBottomSheetType.LegalInfo)
        // Runs after the sheet type is set, so the sheet opens with its content already chosen; a
        // null sheet state skips showing.
        scope.launch { states.modalBottomSheetState?.show() }
    }
}
