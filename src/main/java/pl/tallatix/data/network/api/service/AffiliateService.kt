/*
 * Declares Retrofit endpoints for an affiliate tracking server. One call fetches a script wrapped
 * in Response, so the caller checks the status. The other two report clicks and sales entirely
 * through query strings.
 */
package pl.tallatix.data.network.api.service

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface AffiliateService {

    @GET("scripts/7dzgm6zyrqk")
    suspend fun getAffiliateScript(): Response<String>

    /**
     * Returns Unit, so the body is ignored and, under Retrofit's suspend rules, a non-2xx status
     * is thrown as HttpException rather than returned.
     */
    @GET("scripts/click.php")
    suspend fun trackClick(
        @Query("visitorId") visitorId: String,
        @Query("a_aid") a_aid: String,
        @Query("a_bid") a_bid: String,
        @Query("a_cid") a_cid: String,
        @Query("data1") data1: String,
        @Query("data2") data2: String,
        @Query("chan") chan: String,
    )

    /**
     * Retrofit leaves nullable data2 and campaignId out of the query string entirely when they are
     * null.
     */
    @GET("scripts/sale.php")
    suspend fun trackSale(
        @Query("visitorId") visitorId: String,
        @Query("OrderID") orderId: String,
        @Query("ProductId") productId: String,
        @Query("data1") data1: String,
        @Query("data2") data2: String?,
        @Query("data3") data3: String,
        @Query("data4") data4: String,
        @Query("data5") data5: String,
        @Query("CampaignID") campaignId: String?,
        @Query("AccountId") accountId: String,
        @Query("ActionCode") actionCode: String,
    )
}
