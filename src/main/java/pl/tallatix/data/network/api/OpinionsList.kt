package pl.tallatix.data.network.api

import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.data.network.api.model.common.toFormattedTextSegment
import pl.tallatix.data.network.api.model.offer.OpinionsResponse
import pl.tallatix.domain.common.model.FormattedText
import pl.tallatix.domain.features.offer.opinion.model.Opinion
import pl.tallatix.domain.features.offer.opinion.model.OpinionsBasic
import pl.tallatix.domain.features.offer.opinion.model.OpinionsMore

/**
 * Loads one page of opinions, five per page. Only String and Boolean filter values are sent, as
 * two separate maps, and values of any other type are dropped.
 */
internal suspend fun OfferRepositoryImpl.loadOpinionsList(
    offerId: Int,
    page: Int,
    filters: Map<String, Any>,
): OpinionsMore {

    // With no "sort" key, newest departure dates come first. The default goes only into the string
    // map; the Boolean map is built from the unchanged filters.
    val filtersBasic = if (filters["sort"] == null) {
        filters.toMutableMap().also { it["sort"] = "departure_date:desc" }
    } else filters

    // A missing opinions list stays null rather than empty, and a missing header subtitle becomes
    // "". Missing photos or removal-reason segments become empty lists.
    return offerService.getOpinions(
        offerId = offerId,
        perPage = 5,
        page = page,
        filtersBasic = filtersBasic.filterValues { it is String }
            .mapValues { it.value as String },
        filtersBool = filters.filterValues { it is Boolean }
            .mapValues { it.value as Boolean },
    ).let { response ->
        OpinionsMore(
            metaText = response.metaAlt.headerAlt?.subtitleAlt ?: "",
            opinionsBasic = response.dataAlt.opinions?.map { opinion ->
                Opinion(
                    idAlt = opinion.idAlt,
                    isHighlighted = opinion.isHighlightedAlt,
                    isClient = opinion.isClientAlt,
                    clientIcon = opinion.iconAlt,
                    userNameAlt = opinion.userNameAlt,
                    departureDate = opinion.departureAtLabelAlt,
                    travelReason = opinion.travelerTypeAlt,
                    addedDate = opinion.createAtLabelAlt,
                    rating = opinion.averageRatingAlt.toFloat(),
                    ratingLabel = opinion.averageRatingLabelAlt,
                    opinionDescription = opinion.opinionPartsAlt.map {
                        Opinion.OpinionDescription(
                            opinionType = when (it.typeAlt) {

                                // There is no else branch, so adding a response opinion type stops
                                // this from compiling until it is mapped.
                                OpinionsResponse.Opinion.OpinionType.General -> Opinion.OpinionType.Overall
                                OpinionsResponse.Opinion.OpinionType.Advantage -> Opinion.OpinionType.Advantages
                                OpinionsResponse.Opinion.OpinionType.Disadvantage -> Opinion.OpinionType.Disadvantages
                            },
                            text = it.textAlt
                        )
                    }.toImmutableList(),
                    helpful = opinion.helpfulCountAlt,
                    unhelpful = opinion.unhelpfulCountAlt,
                    photos = (opinion.photoUrlsAlt ?: listOf()).map {
                        Opinion.PhotoUrl(
                            originalUrl = it.originalAlt,
                            thumbUrl = it.thumbnailAlt
                        )
                    }.toImmutableList(),
                    highlightedLabel = response.metaAlt.opinionHighlightLabelAlt,
                    userCategoryLabel = opinion.userCategoryLabelAlt,
                    userCategoryTooltip = opinion.userCategoryTooltipAlt,
                    nameLabel = opinion.iconAlt,
                    isModerated = opinion.isModeratedAlt,
                    isCompetition = opinion.isCompetitionAlt,
                    opinionRemovalReason = FormattedText(
                        (opinion.moderatedTooltipAlt ?: listOf()).map {
                            it.toFormattedTextSegment()
                        }.toImmutableList()
                    ),
                )
            }?.toImmutableList(),
            opinionFiltersBasic = response.dataAlt.filters.dataAlt.mapIndexed { index, it ->
                OpinionsBasic.OpinionFilters(
                    label = it.defaultLabelAlt,
                    filterValues = (it.dataAlt ?: listOf()).map {
                        OpinionsBasic.OpinionFilters.FilterLabel(
                            label = it.labelAlt,
                            value = it.valueAlt
                        )
                    },
                    filterKey = when(index) {

                        // Filter groups are keyed by their position in the response, not by any
                        // field. The first four map to Sort, Date, TravellerType and UserType, and
                        // every group from the fifth on becomes Photo. A change in server order
                        // mislabels them.
                        0 -> OpinionsBasic.OpinionFilters.FilterKey.Sort
                        1 -> OpinionsBasic.OpinionFilters.FilterKey.Date
                        2 -> OpinionsBasic.OpinionFilters.FilterKey.TravellerType
                        3 -> OpinionsBasic.OpinionFilters.FilterKey.UserType
                        else -> OpinionsBasic.OpinionFilters.FilterKey.Photo
                    }

                )
            }.toImmutableList(),
            averageRatingBasic = response.dataAlt.avgFiltersValue,
            averageRatingLabel = response.metaAlt.filteredOpinionAvgRatingLabelAlt
        )
    }
}
