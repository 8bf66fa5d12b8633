package pl.tallatix.domain.features.menu.faq

import javax.inject.Singleton

import pl.tallatix.domain.repositories.MenuRepository

/**
 * A single instance is shared by all callers, so it should carry no per-form state.
 */
@Singleton
class GetFaqFormUseCase(
    private val menuRepository: MenuRepository
)
