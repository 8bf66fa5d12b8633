/*
 * Pairs a header with an immutable, star-projected list of reasons.
 */
package pl.tallatix.domain.features.client.login.model

import kotlinx.collections.immutable.ImmutableList

data class LoginPageData(
    val header: String,
    val reasons: ImmutableList<*>
)
