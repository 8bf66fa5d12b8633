/*
 * Wraps opinion submission and the form lookup. postOpinion returns the raw Response, so an HTTP
 * error status does not throw and the caller must check isSuccessful, while getOpinionForm throws
 * on one.
 */
package pl.tallatix.data.network.api.service

import pl.tallatix.data.network.api.model.opinion.add.AddOpinionFormResponse
import pl.tallatix.data.network.api.model.opinion.add.OpinionFormRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface OpinionService {

    @POST("wak-logic/opinion")
    suspend fun postOpinion(@Body request: OpinionFormRequest): Response<Unit>

    @GET("wak-logic/opinion/form")
    suspend fun getOpinionForm(
        @Query("type") type: String,
        @Query("objectId") obejctId: Int,
    ): AddOpinionFormResponse
}
