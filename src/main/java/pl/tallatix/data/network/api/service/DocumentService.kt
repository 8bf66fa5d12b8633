/*
 * Downloads a raw, unconverted body from any URL, either absolute or relative to the base.
 */
package pl.tallatix.data.network.api.service

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url

interface DocumentService {

    @GET
    suspend fun downloadDocument(@Url url: String?): ResponseBody
}
