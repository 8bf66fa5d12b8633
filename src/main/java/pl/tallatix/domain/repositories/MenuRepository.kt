package pl.tallatix.domain.repositories

import pl.tallatix.domain.common.model.FileToSend
import pl.tallatix.domain.features.menu.faq.model.FeedbackForm

interface MenuRepository {
    suspend fun fetchMenu(): Result<Unit>
    suspend fun fetchFaq(): Result<Unit>
    /**
     * Synchronous and returns a plain Long, so no Result can carry a parse failure.
     */
    fun parseTimestamp(raw: String): Long
    suspend fun fetchFeedbackForms(): Result<Unit>
    suspend fun submitFeedbackForm(form: FeedbackForm): Result<Unit>
    suspend fun fetchArticle(slug: String): Result<Unit>
    suspend fun fetchPage(pageType: String): Result<Unit>
    /**
     * Only attachment is nullable; every other field must be a non-null String.
     */
    suspend fun sendFeedback(
        name: String,
        surname: String,
        phone: String,
        email: String,
        subject: String,
        message: String,
        attachment: FileToSend?
    ): Result<Unit>
}
