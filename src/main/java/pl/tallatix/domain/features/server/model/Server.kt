/*
 * One selectable backend: a display name and its URL.
 */
package pl.tallatix.domain.features.server.model

data class Server(
    val name: String,
    val url: String
)
