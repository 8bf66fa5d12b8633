/*
 * Hides the given modal bottom sheet, suspending while it runs.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.material.ModalBottomSheetState

internal suspend fun hideSheet(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
