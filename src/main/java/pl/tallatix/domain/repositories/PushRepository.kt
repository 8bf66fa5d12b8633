package pl.tallatix.domain.repositories

/**
 * Both calls are synchronous and return nothing, so their success cannot be seen here.
 */
interface PushRepository {
    fun registerPush()
    fun unregisterPush()
}
