/*
 * Passes the form type and object id unchanged to the opinion repository and returns the
 * AddOpinionForm it produces, suspending until the repository answers.
 */
package pl.tallatix.domain.features.opinion.add

import pl.tallatix.domain.features.opinion.add.model.AddOpinionForm
import javax.inject.Singleton

import pl.tallatix.domain.repositories.OpinionRepository

/**
 * Loads the add-opinion form through the opinion repository.
 */
@Singleton
class GetAddOpinionFormUseCase(
    private val opinionsRepository: OpinionRepository
) {
    suspend operator fun invoke(type: String, objectId: Int): AddOpinionForm = opinionsRepository.getAddOpinionForm(type, objectId)
}
