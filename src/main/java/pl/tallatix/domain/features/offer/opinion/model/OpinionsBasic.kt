package pl.tallatix.domain.features.offer.opinion.model

import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.domain.common.model.FormattedText

/**
 * The opinions box of an offer: rating sections, the first page of opinions, labels, the
 * blocked/verification tooltips, the filtered average rating and the filter groups.
 */
data class OpinionsBasic(
    val addOpinionLabel: String,
    val expandableCount: Int,
    val showMoreLabel: String,
    val showLessLabel: String,
    val opinionsCountLabel: String,
    val showMoreOpinionsLabel: String,
    val sections: ImmutableList<Section>,
    val opinions: ImmutableList<Opinion>?,
    val featuredLabel: String,
    val competitionLabel: String,
    val moderatedIcon: String,
    val moderatedLabel: String,
    val blocked: Blocked,
    val verification: Verification,
    val rating: Float,
    val filteredOpinionsLabel: String,
    val filtersTitle: String,
    val filters: ImmutableList<OpinionFilters>,
) {
    data class Section(
        val label: String,
        val value: Float,
    )

    data class Blocked(
        val count: Int,
        val icon: String,
        val labelValue: String,
        val description: FormattedText,
    )

    data class Verification(
        val labelValue: String,
        val icon: String,
        val description: FormattedText,
    )

    /**
     * One filter group; its key comes from its position in the response (Sort, Date,
     * TravellerType, UserType, then Photo).
     */
    data class OpinionFilters(
        val defaultLabel: String,
        val labels: List<FilterLabel>,
        val filterKey: FilterKey,
    ) {
        data class FilterLabel(
            val label: String,
            val value: String?,
        )

        enum class FilterKey { Sort, Date, TravellerType, UserType, Photo }
    }
}
