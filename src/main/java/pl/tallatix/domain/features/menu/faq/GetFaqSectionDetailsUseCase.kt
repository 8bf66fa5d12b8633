/*
 * Fetches the details of one FAQ section, addressed by its url, from MenuRepository.
 */
package pl.tallatix.domain.features.menu.faq

import pl.tallatix.domain.features.menu.faq.model.FaqSectionDetails
import javax.inject.Singleton

import pl.tallatix.domain.repositories.MenuRepository

@Singleton
class GetFaqSectionDetailsUseCase(
    private val menuRepository: MenuRepository
) {
    /**
     * The url is handed to the repository unchanged.
     */
    suspend operator fun invoke(url: String): FaqSectionDetails = menuRepository.getFaqSectionDetails(url)
}
