/*
 * Sheet-state predicate that returns false only for the half-expanded value and true for every
 * other value.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.material.ModalBottomSheetValue

internal object SheetNotHalfExpanded : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(value: ModalBottomSheetValue): Boolean {
        return value != ModalBottomSheetValue.HalfExpanded
    }
}
