/*
 * Holds a default filter label and optional opinion filters, both defaulting to null.
 */
package pl.tallatix.ui.features.offer.opinion.model

data class OpinionFilterUI(
    val defaultLabel: FilterLabel? = null,
    val filters: List<OpinionsBasicUI.OpinionFilters>? = null
) {

    data class FilterLabel(
        val label: String? = null,
        val value: String? = null
    )
}
