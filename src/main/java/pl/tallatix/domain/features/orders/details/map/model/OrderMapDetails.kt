/*
 * Holds one map point for an order, as a latitude and longitude pair.
 */
package pl.tallatix.domain.features.orders.details.map.model

data class OrderMapDetails(
    val latitude: Double,
    val longitude: Double,
)
