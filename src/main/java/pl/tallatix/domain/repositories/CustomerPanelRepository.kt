/*
 * Declares the customer-panel calls behind the order screens, each fetch returning one section's
 * model. Most per-order calls take an Int order id; getOfferDescription takes an offer id instead.
 * Adding an order runs through three numbered step calls plus an email confirmation. Documents are
 * fetched with downloadDocument and copied out with copyToTarget.
 */
package pl.tallatix.domain.repositories

import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.domain.common.model.AvailableWeatherMonth
import pl.tallatix.domain.common.model.AvailableWeatherYear
import pl.tallatix.domain.features.orders.details.accommodation.model.OrderAccommodation
import pl.tallatix.domain.features.orders.details.ahead.model.OrderAheadOfTrip
import pl.tallatix.domain.features.orders.details.description.model.OrderOfferDescription
import pl.tallatix.domain.features.orders.details.map.model.OrderMapDetails
import pl.tallatix.domain.features.orders.details.model.OrderDetails
import pl.tallatix.domain.features.orders.details.participants.model.OrderParticipants
import pl.tallatix.domain.features.orders.details.saleroom.model.OrderSaleRoomDetails
import pl.tallatix.domain.features.orders.details.trip.model.OrderMyTrip
import pl.tallatix.domain.features.orders.documents.OrderDocuments
import pl.tallatix.domain.features.orders.model.OrderAdd
import pl.tallatix.domain.features.orders.model.Orders
import pl.tallatix.domain.features.orders.offline.OrderOfflineMetadata
import pl.tallatix.domain.features.orders.payments.OrderPayments
import pl.tallatix.domain.features.orders.products.model.OrderProduct
import pl.tallatix.domain.features.orders.products.model.OrderProductDetails
import pl.tallatix.domain.features.orders.products.model.OrderProductType

/**
 * The logged-in customer's bookings. Orders, details, documents, payments and products are also
 * kept as files, read back (marked offline) when the network is gone.
 */
interface CustomerPanelRepository {

    suspend fun getOrders(): Orders

    suspend fun getOrderDetails(orderId: Int): OrderDetails

    suspend fun getOrderParticipants(orderId: Int): OrderParticipants

    suspend fun getMyTrip(orderId: Int): OrderMyTrip

    suspend fun getAccommodation(orderId: Int): OrderAccommodation

    /**
     * Keyed by offer id, not order id, so callers must pass the offer behind the order.
     */
    suspend fun getOfferDescription(offerId: Int): OrderOfferDescription

    suspend fun getAheadOfTrip(orderId: Int): OrderAheadOfTrip

    suspend fun getMapDetails(orderId: Int): OrderMapDetails

    /**
     * Weather here is looked up by order id, while OfferRepository.getWeatherYear needs country,
     * city and region ids.
     */
    suspend fun getWeatherMonth(orderId: Int): AvailableWeatherMonth

    suspend fun getWeatherYear(orderId: Int): AvailableWeatherYear

    suspend fun getSaleRoomDetails(orderId: Int): OrderSaleRoomDetails

    suspend fun getAdditionalProducts(orderId: Int): ImmutableList<OrderProduct>

    /**
     * The product is named by an OrderProductType value rather than an Int id.
     */
    suspend fun getAdditionalProductDetails(orderId: Int, productId: OrderProductType): OrderProductDetails

    suspend fun getOrderPayments(orderId: Int): OrderPayments

    /**
     * Returns only a URL String, separate from the OrderPayments model.
     */
    suspend fun getPaymentsUrl(orderId: Int): String

    suspend fun getOrderDocuments(orderId: Int): OrderDocuments

    /**
     * Downloads a document into the order's offline files and returns its local path.
     */
    suspend fun downloadDocument(documentPath: String, orderId: Int): String

    /**
     * Takes a file name and the order id rather than the path downloadDocument returns, with the
     * target uri passed as a String.
     */
    suspend fun copyToTarget(fileName: String, targetUri: String, orderId: Int)

    suspend fun deleteOrder(orderId: Int)

    suspend fun getOrderAddStepOne(): OrderAdd

    /**
     * Step two takes a Long timestamp and step three a String number; each step returns an
     * OrderAdd.
     */
    suspend fun getOrderAddStepTwo(timestamp: Long): OrderAdd

    suspend fun confirmOrderByEmail(email: String): String

    suspend fun getOrderAddStepThree(number: String): OrderAdd

    suspend fun logout()

    /**
     * Non-suspending, so the metadata is returned directly.
     */
    fun getOfflineMetadata(orderId: Int): OrderOfflineMetadata

    /**
     * setActiveTab (drops one order's offline files) and clearCache are synchronous, unlike the
     * suspend fetches above.
     */
    fun setActiveTab(orderId: Int)
    fun clearCache()
}
