/*
 * Gives Jackson the OrderPaymentsResponse target type, kept at runtime by subclassing
 * TypeReference.
 */
package pl.tallatix.data.network.api

import com.fasterxml.jackson.core.type.TypeReference
import pl.tallatix.data.network.api.model.order.OrderPaymentsResponse

private class OrderPaymentsTypeReference : TypeReference<OrderPaymentsResponse>()
