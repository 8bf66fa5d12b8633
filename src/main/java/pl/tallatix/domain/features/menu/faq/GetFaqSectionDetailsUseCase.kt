package pl.tallatix.domain.features.menu.faq

import javax.inject.Singleton

import pl.tallatix.domain.repositories.MenuRepository

/**
 * Shared as one instance, so no section-specific data may be stored on it.
 */
@Singleton
class GetFaqSectionDetailsUseCase(
    private val menuRepository: MenuRepository
)
