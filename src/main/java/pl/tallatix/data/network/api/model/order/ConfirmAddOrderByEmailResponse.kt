/*
 * Response read by Jackson whose data object returns the email together with its email token.
 */
package pl.tallatix.data.network.api.model.order

import com.fasterxml.jackson.annotation.JsonProperty

data class ConfirmAddOrderByEmailResponse(
  @JsonProperty("data")
  val data: Data,
) {
  data class Data(
    @JsonProperty("email")
    val email: String,
    @JsonProperty("emailToken")
    val emailToken: String,
  )
}
