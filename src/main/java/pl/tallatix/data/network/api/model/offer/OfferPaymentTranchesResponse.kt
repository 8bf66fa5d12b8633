/*
 * Holds the payment-tranches JSON as Jackson binds it. toPaymentTranches copies the meta labels
 * and each tranche, field by field, into the domain PaymentTranches.
 */
package pl.tallatix.data.network.api.model.offer

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.offer.configurator.schedule.model.PaymentTranches

data class OfferPaymentTranchesResponse(
    @JsonProperty("data")
    val data: Data,
    @JsonProperty("meta")
    val meta: Meta,
) {

    data class Data(
        @JsonProperty("tranches")
        val tranches: List<Tranche>,
    ) {

        data class Tranche(
            @JsonProperty("amount")
            val amount: Int,
            @JsonProperty("dueDate")
            val dueDate: String,
        )
    }

    /**
     * Only advanceRestLabel may be null, and that null passes into PaymentTranches unchanged.
     */
    data class Meta(
        @JsonProperty("advanceBaseLabel")
        val advanceBaseLabel: String,
        @JsonProperty("advanceRestLabel")
        val advanceRestLabel: String?,
    )

    /**
     * Keeps the response's tranche order and leaves dueDate as the raw string without parsing it.
     * An empty tranches list yields an empty immutable list.
     */
    fun toPaymentTranches() = PaymentTranches(
        advanceBaseLabel = meta.advanceBaseLabel,
        advanceRestLabel = meta.advanceRestLabel,
        tranches = data.tranches.map {
            PaymentTranches.Tranche(
                amount = it.amount,
                dueDate = it.dueDate,
            )
        }.toImmutableList(),
    )
}
