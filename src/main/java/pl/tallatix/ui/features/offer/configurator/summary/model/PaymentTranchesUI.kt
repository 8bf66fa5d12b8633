/*
 * Immutable payment plan holding advance labels and tranches, each with an integer amount and a
 * due date.
 */
package pl.tallatix.ui.features.offer.configurator.summary.model

import kotlinx.collections.immutable.ImmutableList

data class PaymentTranchesUI(
    val advanceBaseLabel: String,
    val advanceRestLabel: String?,
    val tranches: ImmutableList<Tranche>,
) {
    data class Tranche(
        val amount: Int,
        val dueDate: String,
    )
}
