/*
 * A callback that passes the opinion's id to onClick, and does nothing when the opinion or its id
 * is null.
 */
package pl.tallatix.ui.features.offer.opinion

import pl.tallatix.ui.features.offer.opinion.model.OpinionUI

internal class OpinionBoxClick(
    private val onClick: (String) -> Unit,
    private val opinion: OpinionUI?,
): () -> Unit {

    override fun invoke() {
        opinion?.id?.also(onClick)
    }

}
