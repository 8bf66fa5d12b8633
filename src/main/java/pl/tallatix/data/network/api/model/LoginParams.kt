/*
 * Pairs a base URL string with a withHeaders boolean flag.
 */
package pl.tallatix.data.network.api.model

data class LoginParams(
    val baseUrl: String,
    val withHeaders: Boolean,
)
