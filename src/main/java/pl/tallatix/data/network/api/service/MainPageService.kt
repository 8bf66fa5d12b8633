/*
 * Fetches the main page sections with a single parameterless GET, converted to MainPageResponse.
 */
package pl.tallatix.data.network.api.service

import pl.tallatix.data.network.api.model.MainPageResponse
import retrofit2.http.GET

interface MainPageService {

    @GET("wak-logic/main-page/section")
    suspend fun getMainPageSection(): MainPageResponse
}
