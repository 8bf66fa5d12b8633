/*
 * Feedback text with an Int rating and zero or more attached photo files.
 */
package pl.tallatix.domain.features.menu.faq.model

import pl.tallatix.domain.common.model.FileToSend

data class FeedbackForm(
    val feedback: String,
    val rating: Int,
    val photos: List<FileToSend>
)
