/*
 * A Function0 that sets expandedState to true only when an opinion was given. With a null opinion,
 * the call leaves the state unchanged, so nothing expands without data.
 */
package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.MutableState

import pl.tallatix.ui.features.offer.opinion.model.OpinionExtendedUI

internal class SectionsExpandLambda(
    private val opinion: OpinionExtendedUI?,
    private val expandedState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        if (opinion != null) {
            expandedState.value = true
        }
    }
}
