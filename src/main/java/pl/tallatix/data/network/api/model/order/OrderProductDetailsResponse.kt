package pl.tallatix.data.network.api.model.order

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.data.network.api.model.common.FormattedTextWithIconResponse
import pl.tallatix.data.network.api.model.common.TextWithIconResponse
import pl.tallatix.domain.features.orders.products.model.OrderProductDetails
import pl.tallatix.domain.features.orders.products.model.OrderProductType

/**
 * The root object requires both "data" and "meta". Meta supplies the title and header, while Data
 * supplies the product type and the items.
 */
data class OrderProductDetailsResponse(
  @JsonProperty("data") val data: Data,
  @JsonProperty("meta") val meta: Meta,
) {

  /**
   * Maps the response to the domain model; a missing participants header becomes an empty
   * string, and every list is made immutable.
   */
  fun toDomain() = OrderProductDetails(
    title = meta.topBar,
    participantsHeader = meta.participantsHeader.orEmpty(),
    type = data.run { type.toDomain() },
    items = data.items.map { item ->
      OrderProductDetails.Item(
        name = item.name?.let { OrderProductDetails.Detail(it.label, it.value) },
        details = item.details.map { OrderProductDetails.Detail(it.label, it.value) }.toImmutableList(),
        status = item.status.toFormattedTextWithIcon(),
        documents = with(item.documents) {
          when {
            // Documents are kept only when all four fields are present. For example, a response
            // with no url gives documents = null, even if icon, value and color are set.
            icon != null && value != null && color != null && url != null -> {
              OrderProductDetails.Documents(icon, value, color, url)
            }

            else -> null
          }
        },
        description = item.description?.let {
          // The name nonExpandCharacterLimit is passed on as maxLength, and expandLabel as
          // expandableLabel.
          OrderProductDetails.Description(
            parkingDistance = it.parkingDistance.toTextWithIcon(),
            text = it.text,
            expandableLabel = it.expandLabel,
            maxLength = it.nonExpandCharacterLimit
          )
        },
        participants = (item.participants ?: listOf()).map {
          // A null participants list maps to no participants. A null extra list maps to an empty
          // one.
          OrderProductDetails.Participant(
            name = it.fullName,
            birthDay = it.birthDate,
            extra = (it.extra ?: listOf()).toImmutableList()
          )
        }.toImmutableList()
      )
    }.toImmutableList()
  )

  /**
   * Only participantsHeader may be absent. topBar is non-nullable and becomes the title.
   */
  data class Meta(
    @JsonProperty("participantsHeader") val participantsHeader: String?,
    @JsonProperty("topBar") val topBar: String,
  )

  data class Data(
    @JsonProperty("items") val items: List<Item>,
    @JsonProperty("type") val type: Type,
  ) {

    // The documents object itself is required, but each of its fields may be null. description,
    // name and participants may be missing entirely.
    data class Item(
      @JsonProperty("description") val description: Description?,
      @JsonProperty("details") val details: List<Detail>,
      @JsonProperty("documents") val documents: Documents,
      @JsonProperty("name") val name: Detail?,
      @JsonProperty("participants") val participants: List<Participant>?,
      @JsonProperty("status") val status: FormattedTextWithIconResponse,
    ) {

      data class Description(
        @JsonProperty("expandLabel") val expandLabel: String,
        @JsonProperty("nonExpandCharacterLimit") val nonExpandCharacterLimit: Int,
        @JsonProperty("parkingDistance") val parkingDistance: TextWithIconResponse,
        @JsonProperty("text") val text: String,
      )

      data class Participant(
        @JsonProperty("birthDate") val birthDate: String,
        @JsonProperty("extra") val extra: List<String>?,
        @JsonProperty("fullName") val fullName: String,
      )

      data class Documents(
        @JsonProperty("color") val color: String?,
        @JsonProperty("icon") val icon: String?,
        @JsonProperty("url") val url: String?,
        @JsonProperty("value") val value: String?,
      )

      data class Detail(
        @JsonProperty("label") val label: String,
        @JsonProperty("value") val value: String,
      )
    }

    // Each constant is bound to its capitalised JSON string.
    enum class Type {
      @JsonProperty("Insurance") Insurance,
      @JsonProperty("Parking") Parking,
      @JsonProperty("Assurance") Assurance,
    }

    fun Type.toDomain() = when (this) {
      Type.Insurance -> OrderProductType.Insurance
      Type.Parking -> OrderProductType.Parking
      // The names differ here: Assurance maps to OrderProductType.Promise.
      Type.Assurance -> OrderProductType.Promise
    }
  }
}
