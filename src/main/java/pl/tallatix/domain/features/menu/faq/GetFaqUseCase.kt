/*
 * Fetches the FAQ landing content, texts and sections, from MenuRepository on each invocation.
 */
package pl.tallatix.domain.features.menu.faq

import pl.tallatix.domain.features.menu.faq.model.Faq
import javax.inject.Singleton

import pl.tallatix.domain.repositories.MenuRepository

@Singleton
class GetFaqUseCase(
    private val menuRepository: MenuRepository
) {
    suspend operator fun invoke(): Faq = menuRepository.getFaq()
}
