/*
 * Exposes the repository's full saleroom list as one suspend call, invoked like a function on the
 * use case instance.
 */
package pl.tallatix.domain.features.saleroom.list

import pl.tallatix.domain.features.saleroom.list.model.Saleroom
import kotlinx.collections.immutable.ImmutableList
import javax.inject.Singleton
import pl.tallatix.domain.repositories.SaleroomRepository

/**
 * Holds no state besides the repository reference.
 */
@Singleton
class GetSaleroomsForMapUseCase(
    private val saleroomRepository: SaleroomRepository,
) {
    /** Every office, for the map. */
    suspend operator fun invoke(): ImmutableList<Saleroom> = saleroomRepository.fetchSaleroomList()
}
