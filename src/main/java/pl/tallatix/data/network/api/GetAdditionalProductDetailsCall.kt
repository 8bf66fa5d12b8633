package pl.tallatix.data.network.api

import pl.tallatix.data.network.api.model.order.toResponseType
import pl.tallatix.domain.features.orders.products.model.OrderProductDetails
import pl.tallatix.domain.features.orders.products.model.OrderProductType

/**
 * The domain product type is converted to the API type, and the response is mapped back to domain.
 */
internal suspend fun CustomerPanelRepositoryImpl.getAdditionalProductDetailsCall(
    orderId: Int,
    productType: OrderProductType,
): OrderProductDetails = panelService.getOrderProductDetails(orderId, productType.toResponseType()).toDomain()
