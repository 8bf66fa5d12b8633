package pl.tallatix.domain.features.saleroom.lozalization

import pl.tallatix.domain.features.saleroom.lozalization.model.SaleroomLocalization
import kotlinx.collections.immutable.ImmutableList
import javax.inject.Singleton

import pl.tallatix.domain.repositories.SaleroomRepository

@Singleton
class GetSaleroomLocalizationsForPhraseUseCase(
    val saleroomRepository: SaleroomRepository,
) {
    /** Places matching a typed phrase; none found is reported as a 404. */
    suspend operator fun invoke(phrase: String): ImmutableList<SaleroomLocalization> = saleroomRepository.fetchSaleroom(phrase)
}
