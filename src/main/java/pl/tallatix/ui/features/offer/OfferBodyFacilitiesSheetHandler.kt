/*
 * Makes an action that takes a title and facility groups, wraps them in a Facilities sheet type,
 * passes it to onSheetOpen, then opens the modal bottom sheet in the scope.
 */
package pl.tallatix.ui.features.offer

import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.offer.facilities.model.OfferFacilitiesGroupUI

internal fun rememberOfferBodyFacilitiesSheetHandler(
    scope: CoroutineScope,
    states: AppScreenStates,
    onSheetOpen: (OfferBottomSheetType) -> Unit
): (String, List<OfferFacilitiesGroupUI>) -> Unit = { title, facilities ->
    onSheetOpen(OfferBottomSheetType.Facilities(title = title, facilitiesGroupUI = facilities))
    scope.launch { states.modalBottomSheetState?.show() }
}
