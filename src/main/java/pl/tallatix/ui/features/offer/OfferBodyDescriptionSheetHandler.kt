/*
 * Makes a click action that selects the Description sheet type, then opens the modal bottom sheet.
 */
package pl.tallatix.ui.features.offer

import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A null modalBottomSheetState skips the show call.
 */
internal fun rememberOfferBodyDescriptionSheetHandler(
    scope: CoroutineScope,
    states: AppScreenStates,
    onDescriptionOpen: (OfferBottomSheetType) -> Unit
): () -> Unit = {
    onDescriptionOpen(OfferBottomSheetType.Description)
    scope.launch { states.modalBottomSheetState?.show() }
}
