package pl.tallatix.domain.features.favorites

import javax.inject.Singleton

import pl.tallatix.domain.repositories.FavoritesRepository

@Singleton
class AddOfferToFavoritesUseCase(
    private val repository: FavoritesRepository
) {

    /**
     * Suspends, so call it from a coroutine. Every argument reaches the repository unchanged and
     * unchecked, including an empty kids list.
     */
    suspend operator fun invoke(
        offerId: Int,
        startDate: String,
        endDate: String,
        departureId: Int,
        duration: Int,
        adults: Int,
        kidsAges: List<String>
    ) {
        repository.addOffer(
            offerId,
            startDate,
            endDate,
            departureId,
            duration,
            adults,
            kidsAges
        )
    }

    suspend fun execute(
        offerId: Int,
        startDate: String,
        endDate: String,
        departureId: Int,
        duration: Int,
        adults: Int,
        kidsAges: List<String>
    ) = invoke(offerId, startDate, endDate, departureId, duration, adults, kidsAges)
}
