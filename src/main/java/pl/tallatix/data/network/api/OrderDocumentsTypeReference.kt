/*
 * The subclass records OrderDocumentsResponse in its superclass signature, where Jackson reads the
 * deserialization target.
 */
package pl.tallatix.data.network.api

import com.fasterxml.jackson.core.type.TypeReference
import pl.tallatix.data.network.api.model.order.OrderDocumentsResponse

class OrderDocumentsTypeReference : TypeReference<OrderDocumentsResponse>()
