/*
 * Holds a login page header and an untyped, immutable list of reasons.
 */
package pl.tallatix.ui.features.orders.model

import kotlinx.collections.immutable.ImmutableList

data class LoginPageDataUI(
    val header: String,
    val reasons: ImmutableList<Any>,
)
