package pl.tallatix.ui.features.offer.opinion.model

import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.offer.opinion.model.Opinion
import pl.tallatix.domain.features.offer.opinion.model.OpinionsBasic
import pl.tallatix.ui.common.model.toFormattedTextUI

/**
 * Descriptions and photos are mapped into new immutable lists. A missing reviewText stays null;
 * otherwise it is converted to formatted text.
 */
fun Opinion.toOpinionUI(): OpinionUI =
    OpinionUI(
        id = id,
        isRecommended = isRecommended,
        isVerified = isVerified,
        author = author,
        date = date,
        travelType = travelType,
        title = title,
        content = complaints,
        rating = rating,
        reply = reply,
        descriptions = descriptions.map { description ->
            OpinionUI.OpinionDescription(
                type = when (description.type) {
                    // There is no else branch, so a new domain OpinionType fails compilation until
                    // it is mapped here.
                    Opinion.OpinionType.Overall -> OpinionUI.OpinionType.Overall
                    Opinion.OpinionType.Advantages -> OpinionUI.OpinionType.Advantages
                    Opinion.OpinionType.Disadvantages -> OpinionUI.OpinionType.Disadvantages
                },
                text = description.text
            )
        }.toImmutableList(),
        helpful = helpful,
        unvalued = unvalued,
        photos = photos.map { photo ->
            OpinionUI.PhotoUrlUI(
                url = photo.url,
                alt = photo.alt
            )
        }.toImmutableList(),
        tripType = tripType,
        source = source,
        url = url,
        isMainOpinion = isMainOpinion,
        isHidden = isHidden,
        reviewText = reviewText?.toFormattedTextUI(),
    )

fun OpinionsBasic.OpinionFilters.toOpinionFiltersUI(): OpinionsBasicUI.OpinionFilters =
    OpinionsBasicUI.OpinionFilters(
        title = title,
        labels = labels.map { label ->
            OpinionsBasicUI.OpinionFilters.FilterLabel(
                label = label.label,
                value = label.value
            )
        }.toImmutableList(),
        key = when (key) {
            // This mapping is exhaustive, so every domain FilterKey needs a matching UI key before
            // this compiles.
            OpinionsBasic.OpinionFilters.FilterKey.Sort -> OpinionsBasicUI.OpinionFilters.FilterKey.Sort
            OpinionsBasic.OpinionFilters.FilterKey.Date -> OpinionsBasicUI.OpinionFilters.FilterKey.Date
            OpinionsBasic.OpinionFilters.FilterKey.TravellerType -> OpinionsBasicUI.OpinionFilters.FilterKey.TravellerType
            OpinionsBasic.OpinionFilters.FilterKey.UserType -> OpinionsBasicUI.OpinionFilters.FilterKey.UserType
            OpinionsBasic.OpinionFilters.FilterKey.Photo -> OpinionsBasicUI.OpinionFilters.FilterKey.Photo
        }
    )

/**
 * Null opinions stay null rather than becoming an empty list; present ones become a mutable list.
 * Blocked and verification are always built, reading the domain values without null checks.
 */
fun OpinionsBasic.toOpinionsBasicUI(): OpinionsBasicUI =
    OpinionsBasicUI(
        id = id,
        hasAdded = hasAdded,
        isPremium = isPremium,
        courtOpinions = courtOpinions,
        totalOpinionsCount = totalOpinionsCount,
        mainOpinionId = mainOpinionId,
        sections = sections.map { section ->
            OpinionsBasicUI.Section(
                name = section.name,
                rating = section.rating
            )
        }.toImmutableList(),
        opinions = opinions?.map { it.toOpinionUI() }?.toMutableList(),
        hasNextPage = hasNextPage,
        nextPageLabel = nextPageLabel,
        hasTranslatedOpinions = hasTranslatedOpinions,
        tCUrl = tCUrl,
        blocked = OpinionsBasicUI.Blocked(
            id = blocked.id,
            type = blocked.type,
            title = blocked.title,
            text = blocked.text.toFormattedTextUI()
        ),
        verification = OpinionsBasicUI.Verification(
            status = verification.status,
            verificationLabel = verification.verificationLabel,
            verificationText = verification.verificationText.toFormattedTextUI()
        ),
        averageOpinionRating = averageOpinionRating,
        tripAdvisorLink = tripAdvisorLink,
        filters = filters.map { it.toOpinionFiltersUI() }.toImmutableList(),
        canGiveOpinion = canGiveOpinion
    )
