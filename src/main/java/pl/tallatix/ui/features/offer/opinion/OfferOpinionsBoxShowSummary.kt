/*
 * A callback that sets the visibility flag to true only when the opinions state currently holds a
 * value. Otherwise it leaves the flag unchanged.
 */
package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.MutableState

import com.garlaro.android.arch.ui.OperationState

import pl.tallatix.ui.features.offer.opinion.model.OpinionUI

internal class OfferOpinionsBoxShowSummary(
    private val state: OperationState<List<OpinionUI>>,
    private val visibleState: MutableState<Boolean>,
): () -> Unit {

    override fun invoke() {
        if (state.valueIfAvailable != null) visibleState.value = true
    }

}
