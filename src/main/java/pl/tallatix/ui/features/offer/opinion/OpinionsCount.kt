/*
 * Exposes the opinion list's size as a function that takes no arguments.
 */
package pl.tallatix.ui.features.offer.opinion

import pl.tallatix.ui.features.offer.opinion.model.OpinionUI

internal class OpinionsCount(private val opinions: List<OpinionUI>) : () -> Int {
    override fun invoke() = opinions.size
}
