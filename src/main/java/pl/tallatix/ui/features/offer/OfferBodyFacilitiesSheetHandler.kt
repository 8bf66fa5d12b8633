package pl.tallatix.ui.features.offer

import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sets the sheet content before showing it; when there is no sheet state, the content is still set
 * but nothing opens.
 */
internal fun rememberOfferBodyFacilitiesSheetHandler(
    scope: CoroutineScope,
    states: AppScreenStates,
    onSheetOpen: (OfferBottomSheetType) -> Unit
): (String, List<FacilityUI>) -> Unit = { title, facilities ->
    onSheetOpen(OfferBottomSheetType.Facilities(title = title, facilities = facilities))
    scope.launch { states.modalBottomSheetState?.show() }
}
