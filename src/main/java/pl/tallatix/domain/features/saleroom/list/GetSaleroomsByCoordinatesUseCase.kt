package pl.tallatix.domain.features.saleroom.list

import pl.tallatix.domain.repositories.SaleroomRepository

/**
 * The repository is kept private and no members are declared, so callers get no operations.
 */
class GetSaleroomsByCoordinatesUseCase(
    private val saleroomRepository: SaleroomRepository,
) {

}
