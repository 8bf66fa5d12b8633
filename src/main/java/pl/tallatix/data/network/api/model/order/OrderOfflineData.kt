/*
 * Per-order sync timestamps for offline use, read and written by Jackson through the backing
 * fields, and converted to OrderOfflineMetadata together with a current time the caller passes in.
 * The timestamps and the documentsTimestamps map are mutable, so callers can update them in place
 * before the next conversion.
 */
package pl.tallatix.data.network.api.model.order

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.orders.offline.OrderOfflineMetadata

data class OrderOfflineData(
    @field:JsonProperty("orderId")
    val orderId: Id,
    @field:JsonProperty("detailsTimestamp")
    var detailsTimestamp: Long,
    @field:JsonProperty("documentsTimestamp")
    var documentsTimestamp: Long,
    @field:JsonProperty("paymentsTimestamp")
    var paymentsTimestamp: Long,
    @field:JsonProperty("additionProductsTimestamp")
    var additionProductsTimestamp: Long,
    @field:JsonProperty("documentsTimestamps")
    var documentsTimestamps: MutableMap<String, Long>,
) {
    data class Id(
        @field:JsonProperty("value")
        val value: Int,
    )

    /**
     * The orderId is unwrapped from Id to its Int, and documentsTimestamps becomes key/value pairs
     * in the map's iteration order, e.g. {"a"=5} gives [("a", 5)].
     */
    fun toOrderOfflineMetadata(currentTimeStamp: Long): OrderOfflineMetadata =
        OrderOfflineMetadata(
            orderId = orderId.value,
            currentTimestamp = currentTimeStamp,
            detailsTimestamp = detailsTimestamp,
            documentsTimestamp = documentsTimestamp,
            paymentsTimestamp = paymentsTimestamp,
            additionProductsTimestamp = additionProductsTimestamp,
            documentsTimestamps = documentsTimestamps.map { it.key to it.value }.toImmutableList()
        )
}
