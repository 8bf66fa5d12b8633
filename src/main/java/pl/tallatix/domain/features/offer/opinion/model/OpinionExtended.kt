/*
 * Extended opinion section: an optional basic summary, a list of advantages, and labels for
 * opinions, sections and filters.
 */
package pl.tallatix.domain.features.offer.opinion.model

data class OpinionExtended(
    val basic: OpinionsBasic? = null,
    val advantagesLabel: String,
    val advantages: List<String>,
    val showMoreOpinionsLabel: String,
    val sectionsSummaryLabel: String,
    val filtersTitle: String,
    val filtersSubtitle: String? = null,
)
