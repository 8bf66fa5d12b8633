/*
 * Builds a reservation snapshot request from domain data, sends it through the service and returns
 * the session id text from the response's data info.
 */
package pl.tallatix.data.network.api

import com.garlaro.android.arch.data.network.CommunicationExceptionMapper
import com.garlaro.android.arch.data.network.withErrorMapper
import javax.inject.Singleton
import pl.tallatix.data.network.api.model.reservation.toReservationSnapshotRequest
import pl.tallatix.data.network.api.service.ReservationService
import pl.tallatix.domain.features.reservation.snapshot.model.ReservationSnapshotData
import pl.tallatix.domain.repositories.ReservationRepository

@Singleton
class ReservationRepositoryImpl(
    private val reservationService: ReservationService,
    private val exceptionMapper: CommunicationExceptionMapper,
) : ReservationRepository {

    /**
     * The whole body runs inside withErrorMapper with the injected exception mapper, so request
     * building and the network call share the same error handling.
     */
    override suspend fun getReservationSnapshot(data: ReservationSnapshotData) = withErrorMapper(exceptionMapper) {
        val request = data.toReservationSnapshotRequest()
        reservationService.createSnapshot(request).dataInfo.sessionIdText
    }
}
