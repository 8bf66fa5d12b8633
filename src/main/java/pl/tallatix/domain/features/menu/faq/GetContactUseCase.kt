/*
 * Fetches the contact details from MenuRepository on every call, with no caching or mapping of its
 * own.
 */
package pl.tallatix.domain.features.menu.faq

import pl.tallatix.domain.features.menu.faq.model.Contact
import javax.inject.Singleton

import pl.tallatix.domain.repositories.MenuRepository

@Singleton
class GetContactUseCase(
    private val menuRepository: MenuRepository
) {
    suspend operator fun invoke(): Contact = menuRepository.getContact()
}
