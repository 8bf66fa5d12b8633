/*
 * Declares the Retrofit endpoints for a customer panel: account data, the order listing, per-order
 * detail sections, adding an order, payment links, deleting an order and logging out. Most
 * per-order calls put the numeric id into an {id} path segment, so one order id fans out across
 * many independent GETs that can be fetched in any order. Methods that return a model type throw
 * on a non-2xx status. deleteOrder instead returns the raw Response and leaves the status check to
 * the caller. Authentication and the base URL are not set in this interface.
 */
package pl.tallatix.data.network.api.service

import pl.tallatix.data.network.api.model.DeleteAccountInfoResponse
import pl.tallatix.data.network.api.model.LoginPageResponse
import pl.tallatix.data.network.api.model.UserDataRequest
import pl.tallatix.data.network.api.model.UserDataResponse
import pl.tallatix.data.network.api.model.order.ConfirmAddOrderByEmailRequest
import pl.tallatix.data.network.api.model.order.ConfirmAddOrderByEmailResponse
import pl.tallatix.data.network.api.model.order.OrderAccommodationResponse
import pl.tallatix.data.network.api.model.order.OrderAddStepOneResponse
import pl.tallatix.data.network.api.model.order.OrderAddStepThreeRequest
import pl.tallatix.data.network.api.model.order.OrderAddStepThreeResponse
import pl.tallatix.data.network.api.model.order.OrderAddStepTwoRequest
import pl.tallatix.data.network.api.model.order.OrderAddStepTwoResponse
import pl.tallatix.data.network.api.model.order.OrderAheadOfTripResponse
import pl.tallatix.data.network.api.model.order.OrderDetailsResponse
import pl.tallatix.data.network.api.model.order.OrderDocumentsResponse
import pl.tallatix.data.network.api.model.order.OrderLastChangeResponse
import pl.tallatix.data.network.api.model.order.OrderMapResponse
import pl.tallatix.data.network.api.model.order.OrderMyTripResponse
import pl.tallatix.data.network.api.model.order.OrderOfferDescriptionResponse
import pl.tallatix.data.network.api.model.order.OrderParticipantsResponse
import pl.tallatix.data.network.api.model.order.OrderPaymentUrlResponse
import pl.tallatix.data.network.api.model.order.OrderPaymentsResponse
import pl.tallatix.data.network.api.model.order.OrderProductDetailsResponse
import pl.tallatix.data.network.api.model.order.OrderProductsResponse
import pl.tallatix.data.network.api.model.order.OrderSaleRoomDetailsResponse
import pl.tallatix.data.network.api.model.order.OrderWeatherResponse
import pl.tallatix.data.network.api.model.order.OrdersResponse
import pl.tallatix.data.network.api.model.weather.WeatherYearResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CustomerPanelService {

    @GET("wak-logic/customer-panel/login-page")
    suspend fun getLoginPage(): LoginPageResponse

    /**
     * The listing is paged. All five parameters are required Ints and always appear in the query
     * string, so the caller picks both the page window and which kinds of orders to include.
     */
    @GET("wak-logic/customer-panel/orders/listing")
    suspend fun getOrdersListing(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("withActual") withActual: Int,
        @Query("withCancelled") withCancelled: Int,
        @Query("withArchived") withArchived: Int,
    ): OrdersResponse

    @GET("wak-logic/customer-panel/user-data")
    suspend fun getUserData(): UserDataResponse

    /**
     * There is no return type, so the response body is discarded and only a failed status or
     * network error surfaces, as an exception.
     */
    @PUT("wak-logic/customer-panel/user-data")
    suspend fun updateUserData(
        @Body form: UserDataRequest,
    )

    /**
     * The add-order requests are split into a GET for step one and POSTs for step two, email
     * confirmation and step three. Nothing in this interface links them, so the caller decides
     * their order and fills each request body with what it needs.
     */
    @GET("wak-logic/customer-panel/orders/add/step-one")
    suspend fun getAddOrderStepOne(): OrderAddStepOneResponse

    @POST("wak-logic/customer-panel/orders/add/step-two")
    suspend fun addOrderStepTwo(@Body request: OrderAddStepTwoRequest): OrderAddStepTwoResponse

    @POST("wak-logic/customer-panel/orders/add/confirm-by-email")
    suspend fun confirmAddOrderByEmail(@Body request: ConfirmAddOrderByEmailRequest): ConfirmAddOrderByEmailResponse

    @POST("wak-logic/customer-panel/orders/add/step-three")
    suspend fun addOrderStepThree(@Body request: OrderAddStepThreeRequest): OrderAddStepThreeResponse

    /**
     * Each per-order getter from here places orderId as a decimal integer in the {id} segment and
     * converts the body to its own response model, so a failure in one section fails only that
     * call.
     */
    @GET("wak-logic/customer-panel/orders/{id}/details")
    suspend fun getOrderDetails(@Path("id") orderId: Int): OrderDetailsResponse

    @GET("wak-logic/customer-panel/orders/{id}/my-trip-details")
    suspend fun getOrderMyTripDetails(@Path("id") orderId: Int): OrderMyTripResponse

    @GET("wak-logic/customer-panel/orders/{id}/ahead-of-trip")
    suspend fun getOrderAheadOfTrip(@Path("id") orderId: Int): OrderAheadOfTripResponse

    @GET("wak-logic/customer-panel/orders/{id}/offer-description")
    suspend fun getOrderOfferDescription(@Path("id") orderId: Int): OrderOfferDescriptionResponse

    @GET("wak-logic/customer-panel/orders/{id}/map-details")
    suspend fun getOrderMapDetails(@Path("id") orderId: Int): OrderMapResponse

    /**
     * Takes two path segments: the order id and a product type enum, which Retrofit converts to a
     * string before substituting it into the URL.
     */
    @GET("wak-logic/customer-panel/orders/{id}/additional-products/{productType}")
    suspend fun getOrderProductDetails(
        @Path("id") orderId: Int,
        @Path("productType") productType: OrderProductsResponse.Data.Type,
    ): OrderProductDetailsResponse

    @GET("wak-logic/customer-panel/orders/{id}/weather")
    suspend fun getOrderWeather(@Path("id") orderId: Int): OrderWeatherResponse

    @GET("wak-logic/customer-panel/orders/{id}/additional-products-categories")
    suspend fun getAdditionalProductsCategories(@Path("id") orderId: Int): OrderProductsResponse

    @GET("wak-logic/customer-panel/orders/{id}/payment-details-v2")
    suspend fun getPaymentDetails(@Path("id") orderId: Int): OrderPaymentsResponse

    @GET("wak-logic/customer-panel/orders/{id}/documents")
    suspend fun getOrderDocuments(@Path("id") orderId: Int): OrderDocumentsResponse

    @GET("wak-logic/customer-panel/orders/{id}/participants")
    suspend fun getOrderParticipants(@Path("id") orderId: Int): OrderParticipantsResponse

    @GET("wak-logic/customer-panel/orders/{id}/accommodation")
    suspend fun getOrderAccommodation(@Path("id") orderId: Int): OrderAccommodationResponse

    @GET("wak-logic/customer-panel/orders/{id}/my-saleroom-details")
    suspend fun getSaleRoomDetails(@Path("id") orderId: Int): OrderSaleRoomDetailsResponse

    /**
     * Not tied to any order id; a single GET covers the whole orders collection.
     */
    @GET("wak-logic/customer-panel/orders/last-change")
    suspend fun getOrdersLastChange(): OrderLastChangeResponse

    /**
     * Unlike the calls around it, this path sits under wak-logic/payment rather than the
     * customer-panel prefix, though it still takes the order id in the path.
     */
    @GET("wak-logic/payment/url/{id}")
    suspend fun getPaymentUrl(@Path("id") orderId: Int): OrderPaymentUrlResponse

    /**
     * Returns Response<Unit>, so an error status does not throw; callers must read isSuccessful or
     * code() to know whether the delete succeeded.
     */
    @DELETE("wak-logic/customer-panel/orders/{id}")
    suspend fun deleteOrder(@Path("id") orderId: Int): Response<Unit>

    @GET("wak-logic/customer-panel/orders/{id}/weather-year")
    suspend fun getOrderWeatherYear(@Path("id") orderId: Int): WeatherYearResponse

    /**
     * The body is discarded, so only a failing status or network error reaches the caller, as an
     * exception.
     */
    @GET("wak-logic/customer-panel/logout")
    suspend fun logout()

    @GET("wak-logic/customer-panel/close-account-info")
    suspend fun getCloseAccountInfo(): DeleteAccountInfoResponse
}
