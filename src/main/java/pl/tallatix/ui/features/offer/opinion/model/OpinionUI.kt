package pl.tallatix.ui.features.offer.opinion.model

import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.ui.common.model.FormattedTextUI

/**
 * One hotel opinion as Opinion.toOpinionUI copies it: author, dates, rating, its texts by type,
 * helpful counts, photos and moderation state.
 */
data class OpinionUI(
    val id: String,
    val isHighlighted: Boolean,
    val isClient: Boolean,
    val userName: String,
    val departureDate: String,
    val travelReason: String,
    val addedDate: String,
    val clientIcon: String,
    val rating: Float,
    val ratingLabel: String,
    val opinionDescription: ImmutableList<OpinionDescription>,
    val helpful: Int,
    val unhelpful: Int,
    val photos: ImmutableList<PhotoUrlUI>,
    val highlightedLabel: String,
    val userCategoryLabel: String?,
    val userCategoryTooltip: String?,
    val isModerated: Boolean,
    val isCompetition: Boolean,
    val opinionRemovalReason: FormattedTextUI,
) {
    data class OpinionDescription(
        val type: OpinionType,
        val text: String,
    )

    // url is the full-size photo, thumbnail the small one.
    data class PhotoUrlUI(
        val url: String,
        val thumbnail: String,
    )

    enum class OpinionType { Overall, Advantages, Disadvantages }
}
