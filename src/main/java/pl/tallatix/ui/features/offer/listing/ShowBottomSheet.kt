/*
 * Suspends while the modal bottom sheet is shown, and does nothing when no sheet state exists.
 */
package pl.tallatix.ui.features.offer.listing

import com.garlaro.android.arch.ui.widgets.AppScreenStates

internal suspend fun ShowBottomSheet(
    screenStates: AppScreenStates
) {
    screenStates.modalBottomSheetState?.show()
}
