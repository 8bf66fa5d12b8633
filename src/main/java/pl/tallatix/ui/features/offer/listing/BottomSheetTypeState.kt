/*
 * Supplies a fresh Compose state for a nullable BottomSheetType; each call returns a new holder
 * starting at null.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object BottomSheetTypeState : Function0<MutableState<BottomSheetType?>> {
    override operator fun invoke(): MutableState<BottomSheetType?> {
        return mutableStateOf<BottomSheetType?>(null)
    }
}
