/*
 * Same guard as an expand handler: the shared expandedState becomes true only when opinion is
 * non-null. Otherwise, invoking it has no effect.
 */
package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.MutableState

import pl.tallatix.ui.features.offer.opinion.model.OpinionExtendedUI

internal class SectionsFirstExpandLambda(
    private val opinion: OpinionExtendedUI?,
    private val expandedState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        if (opinion != null) {
            expandedState.value = true
        }
    }
}
