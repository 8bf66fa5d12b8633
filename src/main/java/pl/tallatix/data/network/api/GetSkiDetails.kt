package pl.tallatix.data.network.api

import pl.tallatix.domain.features.offer.ski.model.SkiDetails

/**
 * Fetches details for one resort and ski pass pair.
 */
internal suspend fun OfferRepositoryImpl.getSkiDetails(resortId: Int, skiPassId: Int): SkiDetails {
    return offerService.getSki(
        resortId = resortId,
        skiPassId = skiPassId,
    ).toSkiDetails()
}
