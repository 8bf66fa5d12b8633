/*
 * Maps the accommodation JSON into the domain OrderAccommodation. Jackson fills the nested
 * classes: a data part with the header, room code and participant counts, and a meta part with
 * icon strings and the top bar text. toOrderAccommodation then merges both parts into one flat
 * model.
 */
package pl.tallatix.data.network.api.model.order

import com.fasterxml.jackson.annotation.JsonProperty

import pl.tallatix.domain.features.orders.details.accommodation.model.OrderAccommodation

data class OrderAccommodationResponse(
  @JsonProperty("data")
  val data: Data,
  @JsonProperty("meta")
  val meta: Meta,
) {
  data class Data(
    @JsonProperty("accommodation")
    val accommodation: Accommodation,
  ) {
    data class Accommodation(
      @JsonProperty("header")
      val header: String,
      @JsonProperty("participants")
      val participants: Participants,
      @JsonProperty("roomCode")
      val roomCode: String,
    ) {
      data class Participants(
        @JsonProperty("adults")
        val adults: Int,
        @JsonProperty("children")
        val children: Int,
        @JsonProperty("text")
        val text: String,
      )
    }
  }

  /**
   * Presentation values that arrive alongside the data; the icons are kept as plain strings.
   */
  data class Meta(
    @JsonProperty("adultIcon")
    val adultIcon: String,
    @JsonProperty("childIcon")
    val childIcon: String,
    @JsonProperty("roomIcon")
    val roomIcon: String,
    @JsonProperty("topBar")
    val topBar: String,
  )

  /**
   * Flattens both parts into one model; the title comes from meta.topBar, while header is a
   * separate value taken from the data part.
   */
  fun toOrderAccommodation() = OrderAccommodation(
    title = meta.topBar,
    header = data.accommodation.header,
    roomCode = data.accommodation.roomCode,
    roomIcon = meta.roomIcon,
    participantsText = data.accommodation.participants.text,
    adults = data.accommodation.participants.adults,
    children = data.accommodation.participants.children,
    adultIcon = meta.adultIcon,
    childIcon = meta.childIcon,
  )
}
