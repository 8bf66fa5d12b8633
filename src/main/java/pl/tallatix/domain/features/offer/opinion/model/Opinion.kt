/*
 * Holds one opinion as an immutable value, with nested types for its description parts and photos.
 * The description is a list of typed entries, so one opinion can hold any mix of overall,
 * advantage and disadvantage texts.
 */
package pl.tallatix.domain.features.offer.opinion.model

import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.domain.common.model.FormattedText

/**
 * One hotel opinion: author, dates, rating, its general/advantage/disadvantage texts, helpful
 * counts, photos and moderation state.
 */
data class Opinion(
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
    val photos: ImmutableList<PhotoUrl>,
    val highlightedLabel: String,
    val userCategoryLabel: String?,
    val userCategoryTooltip: String?,
    val isModerated: Boolean,
    val isCompetition: Boolean,
    val opinionRemovalReason: FormattedText,
) {
    /**
     * Each entry pairs one OpinionType with its plain text.
     */
    data class OpinionDescription(
        val type: OpinionType,
        val text: String,
    )

    /**
     * Each photo is kept as two urls, the original and a thumbnail.
     */
    data class PhotoUrl(
        val original: String,
        val thumbnail: String,
    )

    /**
     * There are three kinds of description text.
     */
    enum class OpinionType { Overall, Advantages, Disadvantages }
}
