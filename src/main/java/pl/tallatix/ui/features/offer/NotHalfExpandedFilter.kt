/*
 * Singleton predicate that is true for every ModalBottomSheetValue except HalfExpanded; it holds
 * no state.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.material.ModalBottomSheetValue

internal object NotHalfExpandedFilter : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(modalBottomSheetValue: ModalBottomSheetValue): Boolean {
        return modalBottomSheetValue != ModalBottomSheetValue.HalfExpanded
    }
}
