package pl.tallatix.domain.features.offer.configurator.check

import javax.inject.Singleton

import pl.tallatix.domain.repositories.OfferRepository

@Singleton
class CheckOfferPriceUseCase(
    private val repository: OfferRepository
)
{
    /**
     * Here bag is required, unlike getOfferBasic; the other arguments are forwarded unchanged.
     */
    suspend fun checkPrice(offerUrl: String?, dateFrom: String?, bag: Int, items: List<*>?) =
        repository.fetchOfferRoutes(offerUrl, dateFrom, bag, items)
}
