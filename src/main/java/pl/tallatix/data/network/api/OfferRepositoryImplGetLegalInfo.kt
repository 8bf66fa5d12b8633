package pl.tallatix.data.network.api

import pl.tallatix.domain.features.offer.legalinfo.model.LegalInfo

/**
 * Takes no parameters and maps the service response to the domain model.
 */
internal suspend fun OfferRepositoryImpl.getLegalInfo(): LegalInfo =
    offerService.getLegalInfo().toLegalInfo()
