/*
 * Turns a deserialized order-products payload into an immutable list of domain OrderProduct items,
 * copying each entry's name and translating its wire type into an OrderProductType.
 */
package pl.tallatix.data.network.api.model.order

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.orders.products.model.OrderProduct
import pl.tallatix.domain.features.orders.products.model.OrderProductType

data class OrderProductsResponse(
    @JsonProperty("data") val data: List<Data>?,
) {

    /**
     * A null data list gives an empty list, and entries keep their response order.
     */
    fun toOrderProducts(): ImmutableList<OrderProduct> =
        data.orEmpty().map { data ->
            OrderProduct(
                name = data.productTypeName,
                type = when (data.type) {
                    Data.Type.insurance -> OrderProductType.Insurance
                    // The wire value assurance maps to the domain Promise type, the only case
                    // whose names differ.
                    Data.Type.assurance -> OrderProductType.Promise
                    Data.Type.parking -> OrderProductType.Parking
                    Data.Type.other -> OrderProductType.Other
                }
            )
        }.toImmutableList()

    data class Data(
        @JsonProperty("productTypeName") val productTypeName: String,
        @JsonProperty("type") val type: Type,
    ) {

        enum class Type {
            /**
             * Each JsonProperty fixes the exact JSON string used for the constant.
             */
            @JsonProperty("insurance") insurance,

            @JsonProperty("parking") parking,

            @JsonProperty("assurance") assurance,

            @JsonProperty("other") other
        }
    }
}
