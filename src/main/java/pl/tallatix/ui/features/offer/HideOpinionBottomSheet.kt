/*
 * Hides the screen's modal bottom sheet, suspending until it closes, and does nothing when there
 * is no sheet state.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.material.ExperimentalMaterialApi
import com.garlaro.android.arch.ui.widgets.AppScreenStates

@OptIn(ExperimentalMaterialApi::class)
suspend fun hideOpinionBottomSheet(states: AppScreenStates) {
    states.modalBottomSheetState?.hide()
}
