package pl.tallatix.data.network.api

import pl.tallatix.domain.features.offer.opinion.model.OpinionExtended

/**
 * Makes a single request. A failure propagates to the caller.
 */
internal suspend fun OfferRepositoryImpl.loadOfferOpinionsExtended(
    offerId: Int,
): OpinionExtended {
    val opinionsExtended = offerService.getOpinionsExtended(offerId)

    // Missing advantages become an empty list. All other fields are read without null fallbacks.
    return OpinionExtended(
        expandable = opinionsExtended.metaAlt2.basicAlt,
        advantages = opinionsExtended.dataAlt2.advantagesAlt.orEmpty(),
        expandableLabel = opinionsExtended.metaAlt2.showMoreOpinionsLabelAlt,
        sectionsSummary = opinionsExtended.metaAlt2.sectionsSummaryLabelAlt,
        filterSummary = opinionsExtended.dataAlt2.filtersAlt.metaAlt2.headerAlt.valueAlt,
    )
}
