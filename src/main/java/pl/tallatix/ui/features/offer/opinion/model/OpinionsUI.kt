/*
 * Converts domain opinion models into their UI counterparts field by field. toOpinionsBasicUI
 * builds the whole section: it maps each opinion through toOpinionUI and each filter through
 * toOpinionFiltersUI, copies sections into an immutable list, and formats the blocked and
 * verification descriptions with toFormattedTextUI. toOpinionUI formats the removal reason the
 * same way. Type and key values are translated by when expressions with no else branch, so each
 * domain constant is paired with a UI constant explicitly rather than by name. None of these
 * functions keeps state, so they can be called in any order.
 */
package pl.tallatix.ui.features.offer.opinion.model

import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.offer.opinion.model.Opinion
import pl.tallatix.domain.features.offer.opinion.model.OpinionsBasic
import pl.tallatix.ui.common.model.toFormattedTextUI

/**
 * Descriptions and photos are mapped into new immutable lists, and the removal reason is
 * converted to formatted text.
 */
fun Opinion.toOpinionUI(): OpinionUI =
    OpinionUI(
        id = id,
        isHighlighted = isHighlighted,
        isClient = isClient,
        userName = userName,
        departureDate = departureDate,
        travelReason = travelReason,
        addedDate = addedDate,
        clientIcon = clientIcon,
        rating = rating,
        ratingLabel = ratingLabel,
        opinionDescription = opinionDescription.map { description ->
            OpinionUI.OpinionDescription(
                type = when (description.type) {
                    // Each domain description type maps to the UI type of the same name. This when
                    // is an expression without an else branch, so adding a domain type stops
                    // compilation until a branch is added here. For example, a description of type
                    // Advantages with text "Pool" becomes OpinionDescription(Advantages, "Pool").
                    Opinion.OpinionType.Overall -> OpinionUI.OpinionType.Overall
                    Opinion.OpinionType.Advantages -> OpinionUI.OpinionType.Advantages
                    Opinion.OpinionType.Disadvantages -> OpinionUI.OpinionType.Disadvantages
                },
                text = description.text
            )
        }.toImmutableList(),
        helpful = helpful,
        unhelpful = unhelpful,
        photos = photos.map { photo ->
            OpinionUI.PhotoUrlUI(
                url = photo.original,
                thumbnail = photo.thumbnail
            )
        }.toImmutableList(),
        highlightedLabel = highlightedLabel,
        userCategoryLabel = userCategoryLabel,
        userCategoryTooltip = userCategoryTooltip,
        isModerated = isModerated,
        isCompetition = isCompetition,
        opinionRemovalReason = opinionRemovalReason.toFormattedTextUI(),
    )

/**
 * Copies the default label unchanged and rebuilds each label/value pair as a UI FilterLabel in an
 * immutable list, keeping their order; an empty label list gives an empty list. The domain field
 * filterKey becomes the UI field key. toOpinionsBasicUI calls this once per filter.
 */
fun OpinionsBasic.OpinionFilters.toOpinionFiltersUI(): OpinionsBasicUI.OpinionFilters =
    OpinionsBasicUI.OpinionFilters(
        defaultLabel = defaultLabel,
        labels = labels.map { label ->
            OpinionsBasicUI.OpinionFilters.FilterLabel(
                label = label.label,
                value = label.value
            )
        }.toImmutableList(),
        key = when (filterKey) {
            // The keys match one to one: Sort stays Sort, Photo stays Photo, and so on. A new
            // domain key needs its own branch before this compiles.
            OpinionsBasic.OpinionFilters.FilterKey.Sort -> OpinionsBasicUI.OpinionFilters.FilterKey.Sort
            OpinionsBasic.OpinionFilters.FilterKey.Date -> OpinionsBasicUI.OpinionFilters.FilterKey.Date
            OpinionsBasic.OpinionFilters.FilterKey.TravellerType -> OpinionsBasicUI.OpinionFilters.FilterKey.TravellerType
            OpinionsBasic.OpinionFilters.FilterKey.UserType -> OpinionsBasicUI.OpinionFilters.FilterKey.UserType
            OpinionsBasic.OpinionFilters.FilterKey.Photo -> OpinionsBasicUI.OpinionFilters.FilterKey.Photo
        }
    )

/**
 * Null opinions stay null rather than becoming an empty list; present ones become a mutable list,
 * so later pages can be appended. Blocked and verification are always built.
 */
fun OpinionsBasic.toOpinionsBasicUI(): OpinionsBasicUI =
    OpinionsBasicUI(
        addOpinionLabel = addOpinionLabel,
        expandableCount = expandableCount,
        showMoreLabel = showMoreLabel,
        showLessLabel = showLessLabel,
        opinionsCountLabel = opinionsCountLabel,
        showMoreOpinionsLabel = showMoreOpinionsLabel,
        sections = sections.map { section ->
            OpinionsBasicUI.Section(
                label = section.label,
                value = section.value
            )
        }.toImmutableList(),
        opinions = opinions?.map { it.toOpinionUI() }?.toMutableList(),
        featuredLabel = featuredLabel,
        competitionLabel = competitionLabel,
        moderatedIcon = moderatedIcon,
        moderatedLabel = moderatedLabel,
        blocked = OpinionsBasicUI.Blocked(
            count = blocked.count,
            icon = blocked.icon,
            labelValue = blocked.labelValue,
            description = blocked.description.toFormattedTextUI()
        ),
        verification = OpinionsBasicUI.Verification(
            labelValue = verification.labelValue,
            icon = verification.icon,
            description = verification.description.toFormattedTextUI()
        ),
        rating = rating,
        filteredOpinionsLabel = filteredOpinionsLabel,
        filtersTitle = filtersTitle,
        filters = filters.map { it.toOpinionFiltersUI() }.toImmutableList(),
    )
