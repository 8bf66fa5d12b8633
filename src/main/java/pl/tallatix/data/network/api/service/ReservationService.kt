/*
 * Sends a ReservationSnapshotRequest as the POST body, serialized by the converter Retrofit is
 * configured with, and returns the parsed snapshot response.
 */
package pl.tallatix.data.network.api.service

import pl.tallatix.data.network.api.model.reservation.ReservationSnapshotRequest
import pl.tallatix.data.network.api.model.reservation.ReservationSnapshotResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ReservationService {

    @POST("wak-logic/reservation/snapshot")
    suspend fun createSnapshot(@Body request: ReservationSnapshotRequest): ReservationSnapshotResponse
}
