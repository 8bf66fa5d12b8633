/*
 * Submits a FeedbackForm by passing it unchanged to MenuRepository and returning the repository's
 * result.
 */
package pl.tallatix.domain.features.menu.faq

import pl.tallatix.domain.features.menu.faq.model.FeedbackForm
import javax.inject.Singleton

import pl.tallatix.domain.repositories.MenuRepository

@Singleton
class SendFeedbackFormUseCase(
    private val menuRepository: MenuRepository
) {
    suspend operator fun invoke(form: FeedbackForm) = menuRepository.sendFeedbackForm(form)
}
