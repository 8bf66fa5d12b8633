/*
 * A callback that sets the shared expanded flag to false, so repeated calls keep the summary
 * collapsed.
 */
package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.MutableState

internal class OfferOpinionsBoxCollapseSummary(
    private val expanded: MutableState<Boolean>,
): () -> Unit {

    override fun invoke() {
        expanded.value = false
    }

}
