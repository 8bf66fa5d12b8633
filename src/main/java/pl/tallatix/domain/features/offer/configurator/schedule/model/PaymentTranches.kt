/*
 * Carries a payment schedule: an advance label, an optional rest label, and an immutable list of
 * tranches, each an integer amount with a due date string.
 */
package pl.tallatix.domain.features.offer.configurator.schedule.model

import kotlinx.collections.immutable.ImmutableList

data class PaymentTranches(
    val advanceBaseLabel: String,
    val advanceRestLabel: String?,
    val tranches: ImmutableList<Tranche>
) {
    data class Tranche(
        val amount: Int,
        val dueDate: String
    )
}
