package pl.tallatix.domain.repositories

/**
 * Both calls are synchronous and return nothing; the work runs in the background, so their
 * success cannot be seen here.
 */
interface PushRepository {
    /** Marks this device's push identity anonymous (logged out). */
    fun anonymize()
    /** Ties this device's push identity to the logged-in customer. */
    fun identifyCustomer()
}
