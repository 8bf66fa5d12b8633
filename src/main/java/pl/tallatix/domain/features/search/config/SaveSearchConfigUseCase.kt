/*
 * Hands a complete search configuration to the repository to be stored and returns whatever the
 * repository returns.
 */
package pl.tallatix.domain.features.search.config

import pl.tallatix.domain.features.search.config.model.SearchConfig
import javax.inject.Singleton

import pl.tallatix.domain.repositories.SearchRepository

@Singleton
class SaveSearchConfigUseCase(
    val repository: SearchRepository
) {
    suspend operator fun invoke(config: SearchConfig) = repository.saveSearchConfig(config)
}
