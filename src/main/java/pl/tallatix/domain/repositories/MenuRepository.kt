package pl.tallatix.domain.repositories

import pl.tallatix.domain.common.model.FileToSend
import pl.tallatix.domain.features.menu.faq.model.Contact
import pl.tallatix.domain.features.menu.faq.model.Faq
import pl.tallatix.domain.features.menu.faq.model.FaqForm
import pl.tallatix.domain.features.menu.faq.model.FaqSectionDetails
import pl.tallatix.domain.features.menu.faq.model.FeedbackForm

interface MenuRepository {
    suspend fun getFaq(): Faq
    suspend fun getContact(): Contact
    suspend fun getFaqSectionDetails(sectionId: String): FaqSectionDetails
    suspend fun getFaqForm(): FaqForm
    /**
     * Only the attachment is nullable; every other field must be a non-null String.
     */
    suspend fun sendFaqForm(
        clientFullName: String,
        email: String,
        orderId: String,
        phoneNumber: String,
        questionContent: String,
        questionSubject: String,
        file: FileToSend?,
    )
    suspend fun sendFeedbackForm(form: FeedbackForm)
    /**
     * Copies a picked image into a local file, downscaled when over 5 MB; returns its path, or
     * null if it is still too large.
     */
    suspend fun checkImage(url: String): String?
    /**
     * Synchronous: the size in bytes the content provider reports for the uri (0 if unknown).
     */
    fun parseTimestamp(uri: String): Long
}
