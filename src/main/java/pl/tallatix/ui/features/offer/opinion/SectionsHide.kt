/*
 * Hides the sections on each call by setting the shared visibility flag to false.
 */
package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.MutableState

internal class SectionsHide(private val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
    }
}
