package pl.tallatix.domain.features.saleroom.list

import javax.inject.Singleton
import pl.tallatix.domain.repositories.SaleroomRepository

@Singleton
class GetSaleroomsForMapUseCase(
    private val saleroomRepository: SaleroomRepository,
) {
}
