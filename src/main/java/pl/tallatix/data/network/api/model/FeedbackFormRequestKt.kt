/*
 * Turns a domain FeedbackForm into FeedbackFormRequest, copying the text and rating and converting
 * each photo with toFileRequest.
 */
@file:JvmName("FeedbackFormRequestKt")

package pl.tallatix.data.network.api.model

import pl.tallatix.domain.features.menu.faq.model.FeedbackForm

fun FeedbackForm.toFeedbackFormRequest(): FeedbackFormRequest = FeedbackFormRequest(
    feedback = feedback,
    rating = rating,
    photos = photos.map { photo ->
        photo.toFileRequest()
    }
)
