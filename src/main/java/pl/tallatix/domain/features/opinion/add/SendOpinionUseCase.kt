/*
 * Sends a completed opinion to the repository, reordering the arguments so that the answers come
 * last.
 */
package pl.tallatix.domain.features.opinion.add

import pl.tallatix.domain.common.model.FileToSend
import pl.tallatix.domain.features.opinion.add.model.OpinionAnswer
import javax.inject.Singleton

import pl.tallatix.domain.repositories.OpinionRepository

/**
 * Sends a filled-in opinion form through the opinion repository.
 */
@Singleton
class SendOpinionUseCase(
    private val opinionsRepository: OpinionRepository
) {
    /**
     * Each list is copied into a new ArrayList before the call, and files stays null when absent;
     * value moves after files, so the repository's argument order differs from this signature.
     */
    suspend fun execute(
        selectedAgreements: List<Int>,
        orderNumber: Int?,
        objectId: Int,
        countryId: Int,
        value: List<OpinionAnswer>,
        date: String,
        email: String,
        firstName: String,
        offerType: String,
        files: List<FileToSend>?,
    ) = opinionsRepository.sendOpinionForm(
        ArrayList(selectedAgreements), orderNumber, objectId, countryId, date, email, firstName, offerType,
        files?.let { ArrayList(it) }, ArrayList(value),
    )
}
