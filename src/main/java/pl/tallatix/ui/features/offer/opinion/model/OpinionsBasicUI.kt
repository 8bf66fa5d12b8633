package pl.tallatix.ui.features.offer.opinion.model

import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.ui.common.model.FormattedTextUI

/**
 * The opinions box of an offer as OpinionsBasic.toOpinionsBasicUI copies it. The opinions grow as
 * pages load, and the filters and the filtered average follow the latest page.
 */
data class OpinionsBasicUI(
    val addOpinionLabel: String,
    val expandableCount: Int,
    val showMoreLabel: String,
    val showLessLabel: String,
    val opinionsCountLabel: String,
    val showMoreOpinionsLabel: String,
    val sections: ImmutableList<Section>,
    val opinions: MutableList<OpinionUI>?,
    val featuredLabel: String,
    val competitionLabel: String,
    val moderatedIcon: String,
    val moderatedLabel: String,
    val blocked: Blocked,
    val verification: Verification,
    val rating: Float,
    val filteredOpinionsLabel: String,
    val filtersTitle: String,
    var filters: ImmutableList<OpinionFilters>,
) {
    var avgFiltersValue: Float? = null
    var avgFiltersLabel: String? = null

    data class Section(
        val label: String,
        val value: Float,
    )

    data class Blocked(
        val count: Int,
        val icon: String,
        val labelValue: String,
        val description: FormattedTextUI,
    )

    data class Verification(
        val labelValue: String,
        val icon: String,
        val description: FormattedTextUI,
    )

    data class OpinionFilters(
        val defaultLabel: String,
        val labels: ImmutableList<FilterLabel>,
        val key: FilterKey,
    ) {
        data class FilterLabel(
            val label: String,
            val value: String?,
        )

        // apiName is the query key of the opinions page request.
        enum class FilterKey(val apiName: String) {
            Sort("sort"),
            Date("travel-time"),
            TravellerType("traveller-type"),
            UserType("user-type"),
            Photo("photo"),
        }
    }
}
