/*
 * A Function0 that sets the shared expandedState to false, whatever its previous value.
 */
package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.MutableState

internal class SectionsSecondCollapseLambda(
    private val expandedState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        expandedState.value = false
    }
}
