/*
 * Every field is typed Any, so readers must cast the values.
 */
package pl.tallatix.domain.features.offer.opinion.model

data class OpinionFilter(
    val defaultLabel: Any,
    val filters: Any,
) {
    data class FilterLabel(
        val label: Any,
        val value: Any,
    )
}
