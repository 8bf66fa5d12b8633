/*
 * A Function0 that writes false into the expandedState it holds, so readers of that state see it
 * collapsed.
 */
package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.MutableState

internal class SectionsCollapseLambda(
    private val expandedState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        expandedState.value = false
    }
}
