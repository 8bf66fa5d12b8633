/*
 * Gives Jackson the OrderProductsResponse target type, since subclassing TypeReference keeps the
 * type argument available at runtime despite erasure.
 */
package pl.tallatix.data.network.api

import com.fasterxml.jackson.core.type.TypeReference

import pl.tallatix.data.network.api.model.order.OrderProductsResponse

class OrderProductsTypeRef : TypeReference<OrderProductsResponse>()
