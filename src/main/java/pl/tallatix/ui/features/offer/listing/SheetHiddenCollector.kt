/*
 * Reacts to changes in the modal sheet's value, but only when it becomes Hidden. It then clears
 * the string list, scrolls back to the top, hides the keyboard and drops filters that were not
 * applied. When filters were just applied, it also plays a short pulse on the animatable.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.ScrollState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class SheetHiddenCollector(
    private val listState: SnapshotStateList<String>,
    private val scope: CoroutineScope,
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: OfferListingViewModel,
    private val scrollState: ScrollState,
    private val animatable: Animatable<Float, *>,
    private val appliedState: MutableState<Boolean>
) : FlowCollector<ModalBottomSheetValue> {
    override suspend fun emit(value: ModalBottomSheetValue) {
        if (value == ModalBottomSheetValue.Hidden) {
            listState.clear()
            with(scope) {
                launch {
                    // Scrolling and animating suspend, so they run in a launched coroutine while
                    // the keyboard and filter reset continue right away.
                    scrollState.scrollTo(0)
                    if (appliedState.value) {
                        // The flag is cleared before animating, so a later hide without a new
                        // apply won't pulse again.
                        appliedState.value = false
                        // The value goes to 2, holds for half a second, then returns to 1.
                        animatable.animateTo(2f)
                        delay(500)
                        animatable.animateTo(1f)
                    }
                }
            }
            keyboardController?.hide()
            viewModel.resetNotAppliedFilters()
        }
    }
}
