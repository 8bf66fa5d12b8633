/*
 * Shows the modal bottom sheet, suspending until done; does nothing when none exists.
 */
package pl.tallatix.ui.features.saleroom

import com.garlaro.android.arch.ui.widgets.AppScreenStates

internal suspend fun showModalBottomSheetIfAvailable(states: AppScreenStates) {
    states.modalBottomSheetState?.show()
}
