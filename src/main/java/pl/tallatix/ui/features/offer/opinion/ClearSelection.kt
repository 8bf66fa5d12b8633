/*
 * Returns a callback that clears the selected opinion by setting the shared state to null.
 */
package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.MutableState
import pl.tallatix.ui.features.offer.opinion.model.OpinionUI

private fun ClearSelection(selected: MutableState<OpinionUI?>): () -> Unit = object : () -> Unit {

    override fun invoke() {
        selected.value = null
    }
}
