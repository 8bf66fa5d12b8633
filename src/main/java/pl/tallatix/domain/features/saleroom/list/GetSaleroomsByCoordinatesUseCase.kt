package pl.tallatix.domain.features.saleroom.list

import pl.tallatix.domain.features.saleroom.list.model.Saleroom
import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.domain.repositories.SaleroomRepository

/**
 * The repository is kept private; callers get the one operation below.
 */
class GetSaleroomsByCoordinatesUseCase(
    private val saleroomRepository: SaleroomRepository,
) {
    /** Offices nearest to the point. */
    suspend operator fun invoke(latitude: Double, longitude: Double): ImmutableList<Saleroom> =
        saleroomRepository.fetchSaleroomsNearby(latitude, longitude)
}
