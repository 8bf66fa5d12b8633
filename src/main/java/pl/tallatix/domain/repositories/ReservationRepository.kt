package pl.tallatix.domain.repositories

import pl.tallatix.domain.features.reservation.snapshot.model.ReservationSnapshotData

interface ReservationRepository {
    /**
     * Sends the whole snapshot in one call; only success or failure comes back.
     */
    suspend fun submitReservationSnapshot(snapshot: ReservationSnapshotData): Result<Unit>
}
