/*
 * Suspending helper that shows the screen's modal bottom sheet, and does nothing when there is no
 * sheet state.
 */
package pl.tallatix.ui.features.orders.details

import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope

internal class ShowBottomSheetAction(private val states: AppScreenStates) {
  suspend fun execute() {
    states.modalBottomSheetState?.show()
  }
}
