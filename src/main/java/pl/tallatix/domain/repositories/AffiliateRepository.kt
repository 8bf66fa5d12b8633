package pl.tallatix.domain.repositories

interface AffiliateRepository {
    /**
     * Registers an app open from an affiliate deep link: the affiliate id and the UTM values, all
     * non-null Strings.
     */
    suspend fun registerAppOpen(
        utmSource: String,
        utmMedium: String,
        utmCampaign: String,
        utmContent: String,
        utmTerm: String,
        trackingCookie: String,
    )
    fun clearAffiliateData()
}
