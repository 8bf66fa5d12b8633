package pl.tallatix.domain.repositories

import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.domain.features.saleroom.details.model.SaleroomDetails
import pl.tallatix.domain.features.saleroom.list.model.Saleroom
import pl.tallatix.domain.features.saleroom.lozalization.model.SaleroomLocalization

/**
 * Salerooms can be fetched as a list, by a place phrase, by Int id or by coordinates.
 */
interface SaleroomRepository {
    suspend fun fetchSaleroomList(): ImmutableList<Saleroom>
    suspend fun fetchSaleroom(phrase: String): ImmutableList<SaleroomLocalization>
    suspend fun fetchSaleroomsNearby(lat: Double, long: Double): ImmutableList<Saleroom>
    suspend fun fetchSaleroomById(saleroomId: Int): SaleroomDetails
}
