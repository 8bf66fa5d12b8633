/*
 * Callable that hides a sheet by writing false to its shared visibility state.
 */
package pl.tallatix.ui.features.offer.configurator

import androidx.compose.runtime.MutableState

class HideSheetAction(
    private val sheetVisible: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        sheetVisible.value = false
    }
}
