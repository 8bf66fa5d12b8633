/*
 * Converts a domain OrderProductType back to its wire enum, reversing the mapping in
 * toOrderProducts, so Promise becomes assurance.
 */
package pl.tallatix.data.network.api.model.order

import pl.tallatix.domain.features.orders.products.model.OrderProductType

fun OrderProductType.toResponseType(): OrderProductsResponse.Data.Type {
    return when (this) {
        OrderProductType.Insurance -> OrderProductsResponse.Data.Type.insurance
        OrderProductType.Promise -> OrderProductsResponse.Data.Type.assurance
        OrderProductType.Parking -> OrderProductsResponse.Data.Type.parking
        OrderProductType.Other -> OrderProductsResponse.Data.Type.other
    }
}
