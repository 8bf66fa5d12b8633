package pl.tallatix.data.network.api

import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.data.network.api.model.common.toFormattedTextSegment
import pl.tallatix.data.network.api.model.offer.OpinionsResponse
import pl.tallatix.domain.common.model.FormattedText
import pl.tallatix.domain.features.offer.opinion.model.Opinion
import pl.tallatix.domain.features.offer.opinion.model.OpinionsBasic

internal suspend fun OfferRepositoryImpl.loadOfferOpinionsBasic(
    offerId: Int, page: Int
): OpinionsBasic {
    // The two requests run one after the other. If the first throws, the second is never made and
    // nothing is returned.
    val opinionsBasic = offerService.getOpinionsBasic(offerId)
    // Fetches five opinions per page, newest departure first. An empty filterBy sends no filters.
    val opinions = offerService.getOpinions(
        offerId = offerId,
        perPage = 5,
        page = page,
        sort = mapOf("sort" to "departure_date:desc"),
        filterBy = emptyMap()
    )
    // A missing opinion list stays null, while missing sections or photos become empty lists. A
    // missing blocked count becomes 0. ratingValue is taken from expandableAlt.count, not from a
    // rating field.
    return OpinionsBasic(
        ratingFormattedValue = opinionsBasic.metaAlt.addOpinionLabelAlt,
        ratingValue = opinionsBasic.metaAlt.expandableAlt.count.toFloat(),
        ratingLabel = opinionsBasic.metaAlt.expandableAlt.label,
        ratingDescription = opinionsBasic.metaAlt.expandableAlt.description,
        opinionsCountLabel = opinions.metaAlt.headerAlt?.subtitleAlt.orEmpty(),
        showMoreOpinionsLabel = opinions.metaAlt.expandableAlt.label,
        sections = opinionsBasic.dataAlt?.sectionsAlt?.map {
            OpinionsBasic.Section(
                label = it.labelAlt, value = it.valueAlt.toFloat()
            )
        }.orEmpty().toImmutableList(),
        opinions = opinions.dataAlt.opinions?.map { opinion ->
            Opinion(
                opinion.idAlt,
                opinion.isHighlightedAlt,
                opinion.isClientAlt,
                opinion.userNameAlt,
                opinion.departureAtLabelAlt,
                opinion.travelerTypeAlt,
                opinion.createAtLabelAlt,
                opinion.titleAlt,
                opinion.averageRatingAlt.toFloat(),
                opinion.averageRatingLabelAlt,
                opinion.opinionPartsAlt.map {
                    Opinion.OpinionDescription(
                        type = when (it.typeAlt) {
                            // This `when` is exhaustive over the response enum, so a new response
                            // type will not compile until it is mapped here.
                            OpinionsResponse.Opinion.OpinionType.General -> Opinion.OpinionType.Overall
                            OpinionsResponse.Opinion.OpinionType.Advantage -> Opinion.OpinionType.Advantages
                            OpinionsResponse.Opinion.OpinionType.Disadvantage -> Opinion.OpinionType.Disadvantages
                        }, description = it.textAlt
                    )
                }.toImmutableList(),
                opinion.likesCountAlt,
                opinion.dislikesCountAlt,
                opinion.photoUrlsAlt?.map {
                    // An opinion without photos gets an empty list, not null.
                    Opinion.PhotoUrl(
                        original = it.originalAlt,
                        thumbnail = it.thumbnailAlt
                    )
                }.orEmpty().toImmutableList(),
                opinions.metaAlt.opinionHighlightLabelAlt,
                opinion.userCategoryLabelAlt,
                opinion.userCategoryTooltipAlt,
                opinion.userNameAlt,
                opinion.isModeratedAlt,
                opinion.isCompetitionAlt,
                FormattedText(
                    text = opinion.moderatedTooltipAlt.orEmpty()
                        .map { it.toFormattedTextSegment() }.toImmutableList()
                ),
            )
        }?.toImmutableList(),
        featuredLabel = opinions.metaAlt.opinionHighlightLabelAlt,
        competitionLabel = opinions.metaAlt.competitionLabelAlt,
        moderatedIcon = opinions.metaAlt.moderatedIconAlt,
        moderatedLabel = opinions.metaAlt.moderatedLabelAlt,
        blocked = OpinionsBasic.Blocked(
            count = opinionsBasic.dataAlt?.blockedOpinionsCountAlt ?: 0,
            icon = opinionsBasic.metaAlt.blockedAlt.tooltipAlt.iconAlt,
            labelValue = opinionsBasic.metaAlt.blockedAlt.tooltipAlt.valueAlt,
            description = FormattedText(
                text = opinionsBasic.metaAlt.blockedAlt.tooltipAlt.textAlt
                    .map { it.toFormattedTextSegment() }.toImmutableList()
            ),
        ),
        verification = OpinionsBasic.Verification(
            labelValue = opinionsBasic.metaAlt.verificationAlt.tooltipAlt.valueAlt,
            icon = opinionsBasic.metaAlt.verificationAlt.tooltipAlt.iconAlt,
            description = FormattedText(
                text = opinionsBasic.metaAlt.verificationAlt.tooltipAlt.textAlt
                    .map { it.toFormattedTextSegment() }.toImmutableList()),
        ),
        rating = opinions.dataAlt.rating,
        filteredOpinionsLabel = opinions.metaAlt.filteredOpinionAvgRatingLabelAlt,
        selectedFilterValue = opinions.dataAlt.filters.metaAlt.sortOption.value,
        filters = opinions.dataAlt.filters.dataAlt.mapIndexed { index, it ->
            OpinionsBasic.OpinionFilters(
                defaultLabel = it.defaultLabelAlt,
                labels = it.dataAlt?.map { label ->
                    OpinionsBasic.OpinionFilters.FilterLabel(
                        label = label.labelAlt, value = label.valueAlt
                    )
                }.orEmpty(),
                filterKey = when (index) {
                    // Filter keys are chosen by position in the response, not by content, so the
                    // server's filter order must stay Sort, Date, TravellerType, UserType. Index 4
                    // and above all map to Photo.
                    0 -> OpinionsBasic.OpinionFilters.FilterKey.Sort
                    1 -> OpinionsBasic.OpinionFilters.FilterKey.Date
                    2 -> OpinionsBasic.OpinionFilters.FilterKey.TravellerType
                    3 -> OpinionsBasic.OpinionFilters.FilterKey.UserType
                    else -> OpinionsBasic.OpinionFilters.FilterKey.Photo
                },
            )
        }.toImmutableList(),
    )
}
