/*
 * Opens the modal bottom sheet when its state is non-null, suspending during the call.
 */
package pl.tallatix.ui.features.offer.configurator.variants

import com.garlaro.android.arch.ui.widgets.AppScreenStates

internal suspend fun showBottomSheetForTransport(screenStates: AppScreenStates) {
    screenStates.modalBottomSheetState?.show()
}
