package pl.tallatix.domain.features.reservation.snapshot

import pl.tallatix.domain.features.reservation.snapshot.model.ReservationSnapshotData
import javax.inject.Singleton

import pl.tallatix.domain.repositories.ReservationRepository

/**
 * Its only dependency is ReservationRepository, and it holds no mutable state, so one shared
 * instance can serve every caller.
 */
@Singleton
class GetReservationSnapshotUseCase(
    private val reservationRepository: ReservationRepository
) {
    /** Stores the configured offer; the returned id opens the reservation page. */
    suspend operator fun invoke(data: ReservationSnapshotData): String = reservationRepository.getReservationSnapshot(data)
}
