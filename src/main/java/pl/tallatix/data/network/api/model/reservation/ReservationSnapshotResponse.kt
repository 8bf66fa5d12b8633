/*
 * Holds the server reply to a reservation snapshot request, whose only payload is the session id
 * inside data, exposed through read-only getters.
 */
package pl.tallatix.data.network.api.model.reservation

import com.fasterxml.jackson.annotation.JsonProperty

data class ReservationSnapshotResponse(
    @JsonProperty(value = "data")
    private val data: Data,
) {

    val dataInfo: Data
        get() = this@ReservationSnapshotResponse.data

    data class Data(
        @JsonProperty(value = "sessionId")
        private val sessionId: String,
    ) {

        val sessionIdText: String
            get() = this@Data.sessionId
    }
}
