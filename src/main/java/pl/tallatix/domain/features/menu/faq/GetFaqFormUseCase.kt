/*
 * Loads the FAQ contact form definition and submits a filled-in form, both by delegating directly
 * to MenuRepository.
 */
package pl.tallatix.domain.features.menu.faq

import pl.tallatix.domain.common.model.FileToSend
import pl.tallatix.domain.features.menu.faq.model.FaqForm
import javax.inject.Singleton

import pl.tallatix.domain.repositories.MenuRepository

@Singleton
class GetFaqFormUseCase(
    private val menuRepository: MenuRepository
) {
    suspend operator fun invoke(): FaqForm = menuRepository.getFaqForm()

    /**
     * The arguments reach the repository in the same order. The file is null when nothing is
     * attached, and the result is whatever the repository returns.
     */
    suspend fun sendFaqForm(
        clientFullName: String,
        email: String,
        orderId: String,
        phoneNumber: String,
        questionContent: String,
        questionSubject: String,
        file: FileToSend?,
    ) = menuRepository.sendFaqForm(clientFullName, email, orderId, phoneNumber, questionContent, questionSubject, file)
}
