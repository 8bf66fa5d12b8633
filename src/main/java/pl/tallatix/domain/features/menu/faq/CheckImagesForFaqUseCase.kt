package pl.tallatix.domain.features.menu.faq

import javax.inject.Singleton

import pl.tallatix.domain.repositories.MenuRepository

/**
 * Marked singleton, so one instance is shared and must not keep per-request state.
 */
@Singleton
class CheckImagesForFaqUseCase(
    private val menuRepository: MenuRepository
) {
    fun getFileSize(uri: String): Long = menuRepository.parseTimestamp(uri)

    /** A local copy of the picked image, downscaled when over 5 MB; null if still too large. */
    suspend fun scaleImage(uri: String): String? = menuRepository.checkImage(uri)
}
