package pl.tallatix.domain.repositories

/**
 * Salerooms can be fetched as a list, by code, by Int id or by coordinates.
 */
interface SaleroomRepository {
    suspend fun fetchSaleroomList(): Result<Unit>
    suspend fun fetchSaleroom(code: String): Result<Unit>
    suspend fun fetchSaleroomsNearby(latitude: Double, longitude: Double): Result<Unit>
    suspend fun fetchSaleroomById(id: Int): Result<Unit>
}
