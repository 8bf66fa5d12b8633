/*
 * Immutable display state for an order's payments screen, in which every amount, date and label
 * arrives as a preformatted String and every collection is an ImmutableList. The top level joins a
 * required summary to an optional payment schedule and info box, where null means that part is
 * absent. The schedule nests order items, then tranches, then settlements, with the column titles
 * carried next to the data.
 */
package pl.tallatix.ui.features.orders.details.payments

import kotlinx.collections.immutable.ImmutableList

data class OrderPaymentsUI(
    val summary: Summary,
    val paymentSchedule: PaymentScheduleUI?,
    val infoBox: InfoBoxUI?,
    val isOffline: Boolean
) {

    data class Summary(
        val items: ImmutableList<Item>,
        val nearestTranche: String,
        val header: String,
        val buttonText: String,
        val paymentType: String,
    ) {
        data class Item(
            val includes: String?,
            val orderName: String,
            val orderSum: String,
        )
    }

    data class PaymentScheduleUI(
        val header: String,
        val summary: PaymentScheduleUI.Summary,
        val orderItems: ImmutableList<OrderItem>?,
        val dueDateTitle: String,
        val paymentMethodTitle: String,
        val settledAmountTitle: String,
        val settlementDateTitle: String,
    ) {

        data class Summary(
            val totalPrice: String,
            val settledAmount: String,
            val toSettleAmount: String,
            val toReturn: String?,
            val settledAmountTitle: String,
            val toReturnTitle: String,
            val toSettleAmountTitle: String,
            val totalPriceTitle: String,
        )

        data class OrderItem(
            val orderItemName: String,
            val orderItemVariant: String?,
            val includes: String?,
            val orderItemSum: String,
            val tranches: ImmutableList<Tranche>,
        ) {

            /**
             * Amounts may be null, while the status icon, value, colour and due date are always
             * required strings.
             */
            data class Tranche(
                val name: String,
                val toSettleTotalAmount: String?,
                val amount: String?,
                val statusIcon: String,
                val statusValue: String,
                val statusColor: String,
                val dueDate: String,
                val settlements: ImmutableList<Settlement>,
            )

            data class Settlement(
                val settlementDate: String,
                val settledAmount: String?,
                val paymentMethod: String?,
            )
        }
    }

    /**
     * Holds only the header and the section titles, with no amounts, items or tranches.
     */
    data class PaymentScheduleSectionsUI(
        val header: String,
        val orderItems: PaymentSchedulePayments,
        val summary: PaymentScheduleSummary,
    ) {

        data class PaymentSchedulePayments(
            val dueDateTitle: String,
            val settlementDateTitle: String,
            val paymentMethodTitle: String,
            val settledAmountTitle: String,
        )

        data class PaymentScheduleSummary(
            val totalPriceTitle: String,
            val settledAmountTitle: String,
            val toSettleAmountTitle: String,
            val toReturnTitle: String,
        )
    }

    /**
     * Both fields are nullable, so a box can exist with no icon and no text.
     */
    data class InfoBoxUI(
        val icon: String?,
        val text: String?
    )
}
