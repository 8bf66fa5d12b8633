package pl.tallatix.domain.features.menu.faq

import javax.inject.Singleton

import pl.tallatix.domain.repositories.MenuRepository

/**
 * Marked singleton, so one instance is shared and must not keep per-request state.
 */
@Singleton
class CheckImagesForFaqUseCase(
    private val menuRepository: MenuRepository
)
