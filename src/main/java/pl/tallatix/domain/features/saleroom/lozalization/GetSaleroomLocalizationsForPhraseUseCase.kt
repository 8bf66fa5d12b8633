package pl.tallatix.domain.features.saleroom.lozalization

import javax.inject.Singleton

import pl.tallatix.domain.repositories.SaleroomRepository

@Singleton
class GetSaleroomLocalizationsForPhraseUseCase(
    val saleroomRepository: SaleroomRepository,
)
