/*
 * Supplies a fresh Compose state holding which offer bottom sheet is shown, starting empty.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object BottomSheetTypeState: Function0<MutableState<OfferBottomSheetType?>> {
    override fun invoke(): MutableState<OfferBottomSheetType?> = mutableStateOf(null)
}
