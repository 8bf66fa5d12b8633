/*
 * Looks up a saleroom's details by numeric id through the saleroom repository and returns the
 * result as received.
 */
package pl.tallatix.domain.features.saleroom.details

import pl.tallatix.domain.features.saleroom.details.model.SaleroomDetails
import pl.tallatix.domain.repositories.SaleroomRepository

class GetSaleroomDetailsUseCase(
    private val saleroomRepository: SaleroomRepository
) {
    suspend operator fun invoke(id: Int): SaleroomDetails = saleroomRepository.fetchSaleroomById(id)
}
