package pl.tallatix.domain.features.offer.configurator.filters

import javax.inject.Singleton
import pl.tallatix.domain.features.offer.configurator.filters.model.OfferConfiguratorFilters

import pl.tallatix.domain.repositories.OfferRepository

@Singleton
class GetOfferConfiguratorFiltersUseCase(
    private val repository: OfferRepository
)
{
    /**
     * Arguments are forwarded by position, and the three List<Int>? filters share one type, so
     * swapping two of them still compiles.
     */
    suspend fun getFilters(
        offerId: Int,
        providerId: String,
        adults: Int,
        kids: List<String>?,
        selectedCateringIds: List<Int>?,
        selectedTransportIds: List<Int>?,
        selectedDepartureIds: List<Int>?,
        selectedDepartureDate: List<String>?
    ): OfferConfiguratorFilters = repository.getConfiguratorFilters(
        offerId,
        providerId,
        adults,
        kids,
        selectedCateringIds,
        selectedTransportIds,
        selectedDepartureIds,
        selectedDepartureDate
    )
}
