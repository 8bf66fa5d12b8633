package pl.tallatix.domain.repositories

interface AffiliateRepository {
    /**
     * All six fields are non-null Strings, and the outcome comes back as Result<Unit>.
     */
    suspend fun saveAffiliateData(
        affiliate: String,
        agent: String,
        source: String,
        medium: String,
        campaign: String,
        term: String,
    ): Result<Unit>
    fun clearAffiliateData()
}
