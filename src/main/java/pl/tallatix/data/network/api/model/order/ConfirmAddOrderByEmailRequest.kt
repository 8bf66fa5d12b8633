/*
 * Request body that sends the email token to the server as emailToken.
 */
package pl.tallatix.data.network.api.model.order

import com.fasterxml.jackson.annotation.JsonProperty

data class ConfirmAddOrderByEmailRequest(
  @field:JsonProperty("emailToken")
  val emailToken: String,
)
