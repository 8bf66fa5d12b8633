/*
 * Subclasses Jackson's TypeReference so the OrderOfflineData type survives erasure for
 * deserialization.
 */
package pl.tallatix.data.network.api

import com.fasterxml.jackson.core.type.TypeReference
import pl.tallatix.data.network.api.model.order.OrderOfflineData

class OrderOfflineDataTypeReference : TypeReference<OrderOfflineData>()
