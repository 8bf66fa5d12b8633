/*
 * Models the sale-room details response, where data carries the contractor office values and the
 * info text, while meta carries the screen title and a label for each value. toSaleRoomDetails
 * pairs every label from meta with its matching value from data and wraps the converted info
 * segments in a FormattedText.
 */
package pl.tallatix.data.network.api.model.order

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.data.network.api.model.common.FormattedTextResponse
import pl.tallatix.data.network.api.model.common.toFormattedTextSegment
import pl.tallatix.domain.common.model.FormattedText
import pl.tallatix.domain.features.orders.details.saleroom.model.OrderSaleRoomDetails

data class OrderSaleRoomDetailsResponse(
    @JsonProperty("data") val data: Data,
    @JsonProperty("meta") val meta: Meta
) {

    /**
     * Holds display text only, and topBar becomes the details title.
     */
    data class Meta(
        @JsonProperty("topBar") val topBar: String,
        @JsonProperty("contractorOffice") val contractorOffice: ContractorOffice
    ) {
        data class ContractorOffice(
            @JsonProperty("nameLabel") val nameLabel: String,
            @JsonProperty("phoneLabel") val phoneLabel: String,
            @JsonProperty("emailLabel") val emailLabel: String,
            @JsonProperty("addressLabel") val addressLabel: String,
        )
    }

    data class Data(
        @JsonProperty("info") val info: List<FormattedTextResponse>,
        @JsonProperty("contractorOffice") val contractorOffice: ContractorOffice,
    ) {

        /**
         * Values shown next to the labels in Meta.ContractorOffice that share the same base names.
         */
        data class ContractorOffice(
            @JsonProperty("name") val name: String,
            @JsonProperty("phone") val phone: String,
            @JsonProperty("email") val email: String,
            @JsonProperty("address") val address: String
        )
    }

    /**
     * Each label comes from meta and its value from data, for example
     * meta.contractorOffice.phoneLabel with data.contractorOffice.phone, and info segments are
     * converted one by one in order.
     */
    fun toSaleRoomDetails() = OrderSaleRoomDetails(
        title = meta.topBar,
        info = FormattedText(data.info.map(FormattedTextResponse::toFormattedTextSegment).toImmutableList()),
        nameLabel = meta.contractorOffice.nameLabel,
        name = data.contractorOffice.name,
        emailLabel = meta.contractorOffice.emailLabel,
        email = data.contractorOffice.email,
        phoneLabel = meta.contractorOffice.phoneLabel,
        phone = data.contractorOffice.phone,
        addressLabel = meta.contractorOffice.addressLabel,
        address = data.contractorOffice.address,
    )
}
