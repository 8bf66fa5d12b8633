package pl.tallatix.domain.repositories

interface ClientRepository {
    /**
     * Returns only Result<Unit>, so the fetched client must be read elsewhere.
     */
    suspend fun fetchClient(): Result<Unit>
}
