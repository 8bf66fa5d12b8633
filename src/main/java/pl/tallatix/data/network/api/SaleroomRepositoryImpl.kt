/*
 * Loads saleroom data from SaleroomService and maps each response to domain models. Every method
 * runs its service calls inside withErrorMapper with the injected mapper, so failures, including
 * the one raised here for an empty search, go through that mapper. Details need two calls in
 * order: first the details, then photos for the same id.
 */
package pl.tallatix.data.network.api

import com.garlaro.android.arch.data.network.CommunicationExceptionMapper
import com.garlaro.android.arch.data.network.withErrorMapper
import com.garlaro.android.arch.domain.errors.exceptions.HttpCommunicationException
import java.time.LocalDateTime
import javax.inject.Singleton
import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.data.network.api.service.SaleroomService
import pl.tallatix.domain.features.saleroom.details.model.SaleroomDetails
import pl.tallatix.domain.features.saleroom.list.model.Saleroom
import pl.tallatix.domain.features.saleroom.lozalization.model.SaleroomLocalization
import pl.tallatix.domain.repositories.SaleroomRepository

@Singleton
class SaleroomRepositoryImpl(
    private val service: SaleroomService,
    private val exceptionMapper: CommunicationExceptionMapper,
) : SaleroomRepository {

    override suspend fun fetchSaleroom(phrase: String): ImmutableList<SaleroomLocalization> = withErrorMapper(exceptionMapper) {
        // The throw is inside the mapped block, so callers receive it in the same way as a 404
        // from the server.
        service.searchLocalizations(phrase).toLocalizations().also {
            // An empty search result is reported as "not found"
            if (it.isEmpty()) throw HttpCommunicationException(404, "")
        }

    }

    override suspend fun fetchSaleroomsNearby(lat: Double, long: Double): ImmutableList<Saleroom> = withErrorMapper(exceptionMapper) {
        service.getSaleroomsByCoords(lat, long).toSalerooms()
    }

    override suspend fun fetchSaleroomById(saleroomId: Int): SaleroomDetails = withErrorMapper(exceptionMapper) {
        service.getSaleroomDetails(saleroomId).toSaleroomDetails().apply {
            // Uses the first URL of the first 100x100 photo, or an empty string when there is no
            // photo or no URL.
            image = service.getSaleroomPhotos(saleroomId, "100x100").result.firstOrNull()?.urls?.values?.firstOrNull().orEmpty()
        }
    }

    override suspend fun fetchSaleroomList(): ImmutableList<Saleroom> = withErrorMapper(exceptionMapper) {
        service.getAllSaleroomsForMap().toSalerooms()
    }

    private suspend fun getSaleroomsForCity(latitude: Double, longitude: Double, city: String): ImmutableList<Saleroom> = withErrorMapper(exceptionMapper) {
        // dayOfWeek.value uses ISO numbering, 1 for Monday to 7 for Sunday, and hour runs 0 to 23.
        val day = LocalDateTime.now().dayOfWeek.value
        val hour = LocalDateTime.now().hour
        service.getSaleroomsForMap(latitude, longitude, city, day, hour).toSalerooms()
    }
}
