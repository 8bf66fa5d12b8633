/*
 * Holds one order's current timestamp and the stored timestamp of each section and each document
 * file key.
 */
package pl.tallatix.domain.features.orders.offline

import kotlinx.collections.immutable.ImmutableList

data class OrderOfflineMetadata(
    val orderId: Int,
    val currentTimestamp: Long,
    val detailsTimestamp: Long,
    val documentsTimestamp: Long,
    val paymentsTimestamp: Long,
    val additionProductsTimestamp: Long,
    val documentsTimestamps: ImmutableList<Pair<String, Long>>,
)
