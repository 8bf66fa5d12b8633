/*
 * Gives a no-argument callback that empties the selected opinion state by writing null on each
 * call.
 */
package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.MutableState
import pl.tallatix.ui.features.offer.opinion.model.OpinionUI

private fun ResetSelection(selected: MutableState<OpinionUI?>): () -> Unit = object : () -> Unit {
    override fun invoke() {
        selected.value = null
    }
}
