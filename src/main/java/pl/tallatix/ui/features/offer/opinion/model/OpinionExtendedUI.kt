/*
 * Holds the extended opinions section: summary, advantages, labels, filter texts and a list of
 * items.
 */
package pl.tallatix.ui.features.offer.opinion.model

import kotlinx.collections.immutable.ImmutableList

data class OpinionExtendedUI(
    var basic: OpinionsBasicUI?,
    val advantagesLabel: String,
    val advantages: ImmutableList<String>,
    val showMoreOpinionsLabel: String,
    val sectionsSummaryLabel: String,
    val filtersTitle: String,
    var filtersSubtitle: String?
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it.
     */
    val items = ArrayList<OpinionUI>()
}
