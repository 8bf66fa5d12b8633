/*
 * Declares Retrofit endpoints for help content: reading the FAQ form, categories, per-category
 * questions and contacts, and posting feedback or a filled form.
 */
package pl.tallatix.data.network.api.service

import pl.tallatix.data.network.api.model.ContactsResponse
import pl.tallatix.data.network.api.model.FaqFormRequest
import pl.tallatix.data.network.api.model.FaqFormResponse
import pl.tallatix.data.network.api.model.FaqResponse
import pl.tallatix.data.network.api.model.FaqSectionsDetailsResponse
import pl.tallatix.data.network.api.model.FeedbackFormRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface FaqService {

    @GET("wak-logic/faq/form")
    suspend fun getFaqForm(): FaqFormResponse

    @GET("wak-logic/faq/category")
    suspend fun getFaqCategories(): FaqResponse

    /**
     * The category url fills one path segment and is URL-encoded, so a value containing slashes is
     * sent as a single escaped segment.
     */
    @GET("wak-logic/faq/category/{url}/question")
    suspend fun getFaqQuestions(@Path("url") url: String): FaqSectionsDetailsResponse

    @GET("wak-logic/faq/contact")
    suspend fun getFaqContacts(): ContactsResponse

    /**
     * Both POSTs return Response<Unit>, so a rejected submission arrives as a non-successful
     * response rather than an exception.
     */
    @POST("wak-logic/faq/feedback")
    suspend fun sendFeedback(@Body form: FeedbackFormRequest): Response<Unit>

    @POST("wak-logic/faq/form")
    suspend fun sendFaqForm(@Body request: FaqFormRequest): Response<Unit>
}
