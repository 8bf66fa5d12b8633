/*
 * Passes file URIs to the opinion repository's image check and returns its pair result unchanged.
 */
package pl.tallatix.domain.features.opinion.image.check

import javax.inject.Singleton

import pl.tallatix.domain.repositories.OpinionRepository

@Singleton
class CheckImagesForOpinionUseCase(
    val opinionRepository: OpinionRepository
) {
    /**
     * Copies the URIs into a new ArrayList first.
     */
    suspend operator fun invoke(fileUris: List<String>): Pair<List<String>, Boolean> = opinionRepository.checkImages(ArrayList(fileUris))
}
