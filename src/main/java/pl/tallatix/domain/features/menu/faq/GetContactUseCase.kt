package pl.tallatix.domain.features.menu.faq

import javax.inject.Singleton

import pl.tallatix.domain.repositories.MenuRepository

/**
 * Singleton scope: one shared instance serves every caller, so keep it stateless.
 */
@Singleton
class GetContactUseCase(
    private val menuRepository: MenuRepository
)
