/*
 * Handles an app open from a deep link by resetting stored affiliate data and, when an affiliate
 * id is present, recording the open with its UTM parameters.
 */
package pl.tallatix.domain.features.affiliate.click

import javax.inject.Singleton

import pl.tallatix.domain.repositories.AffiliateRepository

@Singleton
class RegisterAppOpenWithDeepLinkUseCase(
    private val affiliateRepository: AffiliateRepository
) {
    suspend operator fun invoke(
        affiliateId: String? = null,
        utmSource: String? = null,
        utmMedium: String? = null,
        utmCampaign: String? = null,
        utmContent: String? = null,
        utmTerm: String? = null,
    ) {
        // Runs on every call, so a link without an affiliate id still wipes earlier affiliate
        // data.
        affiliateRepository.clearAffiliateData()
        // The open is only registered when the deep link carried an affiliate id
        if (affiliateId != null) {
            // Absent UTM values are passed on as empty strings.
            affiliateRepository.registerAppOpen(
                affiliateId,
                utmSource ?: "",
                utmMedium ?: "",
                utmCampaign ?: "",
                utmContent ?: "",
                utmTerm ?: "",
            )
        }
    }
}
