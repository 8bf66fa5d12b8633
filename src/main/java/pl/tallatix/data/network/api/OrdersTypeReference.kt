/*
 * Gives Jackson the OrdersResponse target type for deserializing JSON, captured by subclassing.
 */
package pl.tallatix.data.network.api

import com.fasterxml.jackson.core.type.TypeReference
import pl.tallatix.data.network.api.model.order.OrdersResponse

private class OrdersTypeReference : TypeReference<OrdersResponse>()
