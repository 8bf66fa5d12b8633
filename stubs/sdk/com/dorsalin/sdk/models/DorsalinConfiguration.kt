// Stand-in for the marketing SDK's configuration (com.dorsalin.sdk, served by no registry): plain values the
// app sets before Dorsalin.init, which keeps them.
package com.dorsalin.sdk.models

class DorsalinConfiguration(
    val pushIcon: Int?,
    val pushAccentColor: Int?,
    val tokenTrackFrequency: TokenFrequency,
) {
    var authorization: String? = null
    var projectToken: String = ""
    var baseURL: String = ""

    /** How often the push token is tracked. */
    enum class TokenFrequency { EVERY_LAUNCH }
}
