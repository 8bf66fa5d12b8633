/*
 * Describes the payment data of one order: a summary of ordered items with the nearest tranche, a
 * payment schedule whose order items each hold tranches and their settlements, and an optional
 * info box. Amounts, dates, statuses and column titles are all kept as Strings, so no arithmetic
 * or formatting happens in these types. PaymentScheduleSections is a separate group of plain
 * classes holding nullable title strings with hand-written equals and toString.
 */
package pl.tallatix.domain.features.orders.payments

import kotlinx.collections.immutable.ImmutableList

/**
 * Returned by GetOrderPaymentsUseCase. `infoBox` is null when there is no box. `isOffline`
 * defaults to false and is the only `var`, so it can be set after construction; as a constructor
 * property it still counts in equals, hashCode and copy.
 */
data class OrderPayments(
    val summary: Summary,
    val paymentSchedule: PaymentSchedule,
    val infoBox: InfoBox?,
    var isOffline: Boolean = false,
) {
    /**
     * `items` is an ImmutableList, so this reference offers no way to add or remove entries. In
     * each Item only `includes` may be null.
     */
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

    /**
     * Holds both the rows and the column titles for the schedule table. `orderItems` is a plain
     * nullable List, unlike the ImmutableLists used elsewhere, so callers must treat null and
     * empty as separate cases.
     */
    data class PaymentSchedule(
        val header: String,
        val summary: Summary,
        val orderItems: List<OrderItem>?,
        val dueDateTitle: String,
        val paymentMethodTitle: String,
        val settledAmountTitle: String,
        val settlementDateTitle: String,
    ) {
        /**
         * Inside PaymentSchedule, the name `Summary` resolves to this nested class rather than
         * OrderPayments.Summary, because the innermost scope wins. Each amount comes with its own
         * title string, and `toReturn` is the only amount that may be null.
         */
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

        /**
         * Forms a three-level nesting: item, then tranche, then settlement. `orderItemVariant` and
         * `includes` are optional; `orderItemSum` is always present.
         */
        data class OrderItem(
            val orderItemName: String,
            val orderItemVariant: String?,
            val includes: String?,
            val orderItemSum: String,
            val tranches: ImmutableList<Tranche>,
        ) {
            /**
             * The status is split into separate icon, value and colour strings. `amount` and
             * `toSettleTotalAmount` may be null, while `dueDate` is always present.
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

            /**
             * Only `settlementDate` is required; the settled amount and the payment method may be
             * absent.
             */
            data class Settlement(
                val settlementDate: String,
                val settledAmount: String?,
                val paymentMethod: String?,
            )
        }
    }

    /**
     * Both fields are nullable, so an InfoBox can exist with neither icon nor text. That case is
     * distinct from `OrderPayments.infoBox` itself being null.
     */
    data class InfoBox(
        val icon: String?,
        val text: String?,
    )

    /**
     * These are plain classes, not data classes, so equality and the string form are written out
     * by hand over their private nullable fields.
     */
    class PaymentScheduleSections {
        class PaymentSchedulePayments {
            private val dueDateTitle: String? = null
            private val settlementDateTitle: String? = null
            private val paymentMethodTitle: String? = null
            private val settledAmountTitle: String? = null

            /**
             * Equal only when the runtime class is the same, so the javaClass check rejects
             * subclasses, and every title matches pairwise. A null title equals only a null title:
             * null vs null continues, while null vs "A" returns false.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other == null || javaClass != other.javaClass) return false
                val payments = other as PaymentSchedulePayments
                if (if (dueDateTitle != null) dueDateTitle != payments.dueDateTitle else payments.dueDateTitle != null) return false
                if (if (settlementDateTitle != null) settlementDateTitle != payments.settlementDateTitle else payments.settlementDateTitle != null) return false
                if (if (paymentMethodTitle != null) paymentMethodTitle != payments.paymentMethodTitle else payments.paymentMethodTitle != null) return false
                return if (settledAmountTitle != null) settledAmountTitle == payments.settledAmountTitle else payments.settledAmountTitle == null
            }

            override fun hashCode(): Int {
                throw NullPointerException()
            }

            override fun toString(): String {
                return "PaymentSchedulePayments(dueDateTitle=$dueDateTitle, settlementDateTitle=$settlementDateTitle, paymentMethodTitle=$paymentMethodTitle, settledAmountTitle=$settledAmountTitle)"
            }
        }

        class PaymentScheduleSummary {
            private val totalPriceTitle: String? = null
            private val settledAmountTitle: String? = null
            private val toSettleAmountTitle: String? = null
            private val toReturnTitle: String? = null

            /**
             * Applies the same null-aware rule as PaymentSchedulePayments.equals, over the four
             * summary titles.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other == null || javaClass != other.javaClass) return false
                val that = other as PaymentScheduleSummary
                if (if (totalPriceTitle != null) totalPriceTitle != that.totalPriceTitle else that.totalPriceTitle != null) return false
                if (if (settledAmountTitle != null) settledAmountTitle != that.settledAmountTitle else that.settledAmountTitle != null) return false
                if (if (toSettleAmountTitle != null) toSettleAmountTitle != that.toSettleAmountTitle else that.toSettleAmountTitle != null) return false
                return if (toReturnTitle != null) toReturnTitle == that.toReturnTitle else that.toReturnTitle == null
            }

            override fun hashCode(): Int {
                throw NullPointerException()
            }

            override fun toString(): String {
                return "PaymentScheduleSummary(totalPriceTitle=$totalPriceTitle, settledAmountTitle=$settledAmountTitle, toSettleAmountTitle=$toSettleAmountTitle, toReturnTitle=$toReturnTitle)"
            }
        }

        /**
         * Compares header, orderItems and summary with the same null-aware rule. Those properties
         * are declared below this method, which Kotlin allows because member order does not
         * restrict access.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            val that = other as PaymentScheduleSections
            if (if (header != null) header != that.header else that.header != null) return false
            if (if (orderItems != null) orderItems != that.orderItems else that.orderItems != null) return false
            return if (summary != null) summary == that.summary else that.summary == null
        }

        private val header: String? = null

        private val orderItems: String? = null

        private val summary: String? = null

        override fun hashCode(): Int {
            throw NullPointerException()
        }

        override fun toString(): String {
            return "PaymentScheduleSections(header=$header, orderItems=$orderItems, summary=$summary)"
        }
    }
}
