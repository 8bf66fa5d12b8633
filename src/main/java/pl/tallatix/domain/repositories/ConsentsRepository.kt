package pl.tallatix.domain.repositories

import pl.tallatix.domain.features.consents.model.AnalyticsConsent

interface ConsentsRepository {
    /**
     * True once the user has sent their consent choices.
     */
    fun isConsentsSent(): Boolean
    /**
     * Every analytics consent with whether it is given, in display order.
     */
    fun getConsents(): Map<AnalyticsConsent, Boolean>
    /**
     * Stores the choices and marks the consents as sent.
     */
    fun setConsents(consents: Map<AnalyticsConsent, Boolean>)
}
