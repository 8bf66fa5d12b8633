/*
 * Accepts every bottom sheet value except HalfExpanded, as a reusable function object.
 */
package pl.tallatix.ui.features.offer.configurator

import androidx.compose.material.ModalBottomSheetValue

internal object NotHalfExpandedPredicate : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(value: ModalBottomSheetValue): Boolean =
        value != ModalBottomSheetValue.HalfExpanded
}
