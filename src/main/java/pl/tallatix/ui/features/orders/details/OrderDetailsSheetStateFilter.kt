package pl.tallatix.ui.features.orders.details

import androidx.compose.material.ModalBottomSheetValue

// Keeps the sheet from stopping in the half-expanded state.
internal object OrderDetailsSheetStateFilter : (ModalBottomSheetValue) -> Boolean {
    /**
     * Only HalfExpanded is rejected, so the sheet settles either hidden or fully expanded.
     */
    override fun invoke(value: ModalBottomSheetValue): Boolean {
        return value != ModalBottomSheetValue.HalfExpanded
    }
}
