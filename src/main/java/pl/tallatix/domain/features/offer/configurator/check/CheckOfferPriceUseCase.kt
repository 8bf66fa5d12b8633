package pl.tallatix.domain.features.offer.configurator.check

import javax.inject.Singleton
import pl.tallatix.domain.features.offer.configurator.check.model.OfferCheck

import pl.tallatix.domain.repositories.OfferRepository

@Singleton
class CheckOfferPriceUseCase(
    private val repository: OfferRepository
)
{
    /**
     * The live price of the term (provider code and offer hash) for the party; the arguments are
     * forwarded unchanged.
     */
    suspend fun checkPrice(provider: String, hash: String, adults: Int, kidsAges: List<String>): OfferCheck =
        repository.checkPrice(provider, hash, adults, kidsAges)

    suspend operator fun invoke(provider: String, hash: String, adults: Int, kidsAges: List<String>): OfferCheck =
        checkPrice(provider, hash, adults, kidsAges)
}
