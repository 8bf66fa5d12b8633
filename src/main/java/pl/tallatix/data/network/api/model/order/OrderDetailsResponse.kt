package pl.tallatix.data.network.api.model.order

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.data.network.api.model.common.FormattedTextWithIconResponse
import pl.tallatix.data.network.api.model.common.toFormattedTextSegment
import pl.tallatix.domain.common.model.FormattedText
import pl.tallatix.domain.common.model.FormattedTextWithIcon

data class OrderDetailsResponse(
    @JsonProperty("data")
    val data: Data,
    @JsonProperty("meta")
    val meta: Meta
) {
    /**
     * Maps the response into the domain model. Hotel stars come from `type`, the rating from
     * `objectCategory` and the city from `objectCategoryPrefix`. A missing rating stays null,
     * while a missing city becomes an empty string. Status and trip documents keep their icon and
     * their text segments, in the same order.
     */
    fun toDomain() = pl.tallatix.domain.features.orders.details.model.OrderDetails(
        imageUrl = data.imageUrl,
        orderNumber = data.orderNumber,
        orderName = data.name,
        destination = data.destination,
        type = data.type,
        objectRating = data.objectCategory?.toFloat(),
        objectCategoryPrefix = data.objectCategoryPrefix.orEmpty(),
        holidaysCounterText = data.customInfo?.prefix,
        holidaysDate = data.customInfo?.startDate,
        status = meta.orderDetails.status.toFormattedTextWithIcon(),
        tripDocuments = meta.orderDetails.tripDocuments.toFormattedTextWithIcon(),
        items = meta.orderDetails.items.map {
            // Each item becomes one detail row, with icon, label and value passed on unchanged.
            // Rows keep the order of meta.orderDetails.items, and an empty list gives an empty
            // immutable list.
            pl.tallatix.domain.features.orders.details.model.OrderDetails.DetailItem(
                icon = it.icon,
                label = it.label,
                value = it.value
            )
        }.toImmutableList(),
        sections = meta.accordion.map {
            // Accordion entries become sections, and each name becomes the label. Order is kept as
            // received, and duplicate ids are not merged.
            pl.tallatix.domain.features.orders.details.model.OrderDetails.Section(
                id = it.id,
                label = it.name
            )
        }.toImmutableList()
    )

    data class Data(
        @JsonProperty("customInfo")
        val customInfo: CustomInfo?,
        @JsonProperty("destination")
        val destination: String,
        @JsonProperty("imageUrl")
        val imageUrl: String,
        @JsonProperty("name")
        val name: String,
        @JsonProperty("objectCategory")
        val objectCategory: Double?,
        @JsonProperty("objectCategoryPrefix")
        val objectCategoryPrefix: String?,
        @JsonProperty("orderDetails")
        val orderDetails: OrderDetails,
        @JsonProperty("orderNumber")
        val orderNumber: String,
        @JsonProperty("type")
        val type: String?
    ) {
        // Both fields are non-null. When customInfo is present, the domain model gets the counter
        // text and the date together; when it is absent, both are null.
        data class CustomInfo(
            @JsonProperty("prefix")
            val prefix: String,
            @JsonProperty("startDate")
            val startDate: String
        )

        data class OrderDetails(
            @JsonProperty("accommodation")
            val accommodation: String,
            @JsonProperty("catering")
            val catering: String,
            @JsonProperty("organizer")
            val organizer: String,
            @JsonProperty("stayPeriod")
            val stayPeriod: String,
            @JsonProperty("transport")
            val transport: List<String>?
        )
    }

    /**
     * Presentation half of the reply. Status, trip documents, detail rows and sections in the
     * domain model are all read from here.
     */
    data class Meta(
        @JsonProperty("accordion")
        val accordion: List<Accordion>,
        @JsonProperty("orderDetails")
        val orderDetails: OrderDetails
    ) {
        data class Accordion(
            @JsonProperty("id")
            val id: Int,
            @JsonProperty("name")
            val name: String
        )

        data class OrderDetails(
            @JsonProperty("header")
            val header: String,
            @JsonProperty("items")
            val items: List<Item>,
            @JsonProperty("status")
            val status: FormattedTextWithIconResponse,
            @JsonProperty("tripDocuments")
            val tripDocuments: FormattedTextWithIconResponse
        ) {
            data class Item(
                @JsonProperty("icon")
                val icon: String,
                @JsonProperty("label")
                val label: String,
                @JsonProperty("value")
                val value: String
            )
        }
    }
}
