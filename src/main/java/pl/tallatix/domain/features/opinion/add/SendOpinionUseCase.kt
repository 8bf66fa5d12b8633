package pl.tallatix.domain.features.opinion.add

import javax.inject.Singleton

import pl.tallatix.domain.repositories.OpinionRepository

/**
 * Holds only the opinion repository and declares no members of its own.
 */
@Singleton
class SendOpinionUseCase(
    private val opinionsRepository: OpinionRepository
)
