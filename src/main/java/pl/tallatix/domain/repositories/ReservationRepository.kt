package pl.tallatix.domain.repositories

import pl.tallatix.domain.features.reservation.snapshot.model.ReservationSnapshotData

interface ReservationRepository {
    /**
     * Sends the whole snapshot in one call; only its session id comes back.
     */
    suspend fun getReservationSnapshot(data: ReservationSnapshotData): String
}
