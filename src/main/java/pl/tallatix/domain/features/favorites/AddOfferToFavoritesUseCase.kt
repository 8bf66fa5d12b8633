package pl.tallatix.domain.features.favorites

import javax.inject.Singleton

import pl.tallatix.domain.repositories.FavoritesRepository

@Singleton
class AddOfferToFavoritesUseCase(
    private val repository: FavoritesRepository
) {

    /**
     * Suspends, so call it from a coroutine. Every argument reaches the repository unchanged and
     * unchecked, including an empty departures list.
     */
    suspend operator fun invoke(
        offerId: Int,
        name: String,
        description: String,
        adults: Int,
        children: Int,
        nights: Int,
        departures: List<OfferDeparture>
    ) {
        repository.saveFavoriteOffer(
            offerId,
            name,
            description,
            adults,
            children,
            nights,
            departures
        )
    }
}
