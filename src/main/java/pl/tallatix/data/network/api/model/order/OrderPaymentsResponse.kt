/*
 * Models the JSON body of an order-payments response and turns it into the domain OrderPayments.
 * Jackson builds the nested data classes from the payload, which has two branches: data holds the
 * amounts, dates and statuses, and meta holds the header, button and column-title texts.
 * toOrderPayments then walks both branches in parallel and combines values with their titles into
 * one domain object. Null lists become empty lists, and a missing infoBox stays null.
 */
package pl.tallatix.data.network.api.model.order

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.orders.payments.OrderPayments

/**
 * Root of the payload. The data and meta trees mirror each other: data.paymentSchedule pairs with
 * meta.paymentSchedule, and data.summary pairs with meta.summary.
 */
data class OrderPaymentsResponse(
  @JsonProperty("data") val data: Data,
  @JsonProperty("meta") val meta: Meta
) {
  data class Data(
    @JsonProperty("paymentSchedule") val paymentSchedule: PaymentSchedule,
    @JsonProperty("summary") val summary: Summary
  ) {
    /**
     * Inside this class, the unqualified name Summary resolves to the nested
     * PaymentSchedule.Summary below, not to Data.Summary.
     */
    data class PaymentSchedule(
      @JsonProperty("items") val items: List<OderItem>?,
      @JsonProperty("summary") val summary: Summary
    ) {
      /**
       * One order position in the schedule. A position can hold several tranches, and a null
       * tranches list is mapped to an empty one.
       */
      data class OderItem(
        @JsonProperty("includes") val includes: String?,
        @JsonProperty("orderItemName") val orderItemName: OrderItemName,
        @JsonProperty("orderItemSum") val orderItemSum: String,
        @JsonProperty("tranches") val tranches: List<Tranche>?
      ) {
        data class OrderItemName(
          @JsonProperty("name") val name: String,
          @JsonProperty("variant") val variant: String?
        )
        /**
         * Amounts stay as strings from the payload and are never parsed. Only amount and
         * toSettleTotalAmount may be null, while dueDate, name and status are declared non-null.
         */
        data class Tranche(
          @JsonProperty("amount") val amount: String?,
          @JsonProperty("dueDate") val dueDate: String,
          @JsonProperty("name") val name: String,
          @JsonProperty("settlements") val settlements: List<Settlement>?,
          @JsonProperty("status") val status: Status,
          @JsonProperty("toSettleTotalAmount") val toSettleTotalAmount: String?
        ) {
          /**
           * A payment recorded against a tranche. Only settlementDate is declared non-null.
           */
          data class Settlement(
            @JsonProperty("paymentMethod") val paymentMethod: String?,
            @JsonProperty("settledAmount") val settledAmount: String?,
            @JsonProperty("settlementDate") val settlementDate: String
          )
          /**
           * Display hints for a tranche's state. The mapper flattens them into separate
           * statusIcon, statusValue and statusColor fields.
           */
          data class Status(
            @JsonProperty("color") val color: String,
            @JsonProperty("icon") val icon: String,
            @JsonProperty("value") val value: String
          )
        }
      }
      /**
       * Totals for the whole schedule. toReturn is the only nullable amount, and it is passed
       * through unchanged.
       */
      data class Summary(
        @JsonProperty("settledAmount") val settledAmount: String,
        @JsonProperty("toReturn") val toReturn: String?,
        @JsonProperty("toSettleAmount") val toSettleAmount: String,
        @JsonProperty("totalPrice") val totalPrice: String
      )
    }
    /**
     * Top-level summary values. Unlike PaymentSchedule.Summary, this class holds no totals, only
     * per-order sums and the nearest tranche text.
     */
    data class Summary(
      @JsonProperty("items") val items: List<Item>?,
      @JsonProperty("nearestTranche") val nearestTranche: String?
    ) {
      data class Item(
        @JsonProperty("includes") val includes: String?,
        @JsonProperty("name") val name: String,
        @JsonProperty("orderSum") val orderSum: String
      )
    }
  }
  /**
   * Label texts for the screen. Its PaymentSchedule and Summary classes shadow the same names in
   * Data, so the meta types must be reached through meta.
   */
  data class Meta(
    @JsonProperty("infoBox") val infoBox: InfoBox?,
    @JsonProperty("paymentSchedule") val paymentSchedule: PaymentSchedule,
    @JsonProperty("summary") val summary: Summary
  ) {
    data class InfoBox(
      @JsonProperty("icon") val icon: String?,
      @JsonProperty("text") val text: String?
    )
    data class PaymentSchedule(
      @JsonProperty("header") val header: String,
      @JsonProperty("orderItems") val orderItems: OrderItems,
      @JsonProperty("summary") val summary: Summary
    ) {
      /**
       * Wraps the column titles used for the tranche and settlement rows of every order item.
       */
      data class OrderItems(
        @JsonProperty("payments") val payments: Payments
      ) {
        data class Payments(
          @JsonProperty("dueDateTitle") val dueDateTitle: String,
          @JsonProperty("paymentMethodTitle") val paymentMethodTitle: String,
          @JsonProperty("settledAmountTitle") val settledAmountTitle: String,
          @JsonProperty("settlementDateTitle") val settlementDateTitle: String
        )
      }
      data class Summary(
        @JsonProperty("settledAmountTitle") val settledAmountTitle: String,
        @JsonProperty("toReturnTitle") val toReturnTitle: String,
        @JsonProperty("toSettleAmountTitle") val toSettleAmountTitle: String,
        @JsonProperty("totalPriceTitle") val totalPriceTitle: String
      )
    }
    /**
     * paymentType may be absent. The mapper turns null into an empty string, while button and
     * header are declared non-null.
     */
    data class Summary(
      @JsonProperty("button") val button: String,
      @JsonProperty("header") val header: String,
      @JsonProperty("paymentType") val paymentType: String?,
    )
  }

  /** Maps the response data and its display texts (meta) to the domain model. */
  fun toOrderPayments(): OrderPayments {
    // Builds the domain object in one expression. nearestTranche and paymentType fall back to
    // empty strings, and the includes, variant and amount fields keep their nulls. For example, a
    // payload with items set to null yields a summary with an empty items list.
    return OrderPayments(
      summary = OrderPayments.Summary(
        nearestTranche = data.summary.nearestTranche.orEmpty(),
        header = meta.summary.header,
        buttonText = meta.summary.button,
        paymentType = meta.summary.paymentType.orEmpty(),
        items = data.summary.items.orEmpty().map {
          OrderPayments.Summary.Item(
            includes = it.includes,
            orderName = it.name,
            orderSum = it.orderSum
          )
        }.toImmutableList()
      ),
      paymentSchedule = OrderPayments.PaymentSchedule(
        summary = OrderPayments.PaymentSchedule.Summary(
          totalPrice = data.paymentSchedule.summary.totalPrice,
          settledAmount = data.paymentSchedule.summary.settledAmount,
          toSettleAmount = data.paymentSchedule.summary.toSettleAmount,
          toReturn = data.paymentSchedule.summary.toReturn,
          settledAmountTitle = meta.paymentSchedule.summary.settledAmountTitle,
          toReturnTitle = meta.paymentSchedule.summary.toReturnTitle,
          toSettleAmountTitle = meta.paymentSchedule.summary.toSettleAmountTitle,
          totalPriceTitle = meta.paymentSchedule.summary.totalPriceTitle
        ),
        header = meta.paymentSchedule.header,
          dueDateTitle = meta.paymentSchedule.orderItems.payments.dueDateTitle,
          paymentMethodTitle = meta.paymentSchedule.orderItems.payments.paymentMethodTitle,
          settledAmountTitle = meta.paymentSchedule.orderItems.payments.settledAmountTitle,
          settlementDateTitle = meta.paymentSchedule.orderItems.payments.settlementDateTitle,
          orderItems = data.paymentSchedule.items.orEmpty().map {
          // Each order item keeps its own tranches, and each tranche keeps its own settlements.
          // Every missing list at these levels becomes an empty list, so an item with no tranches
          // still appears with zero rows.
          OrderPayments.PaymentSchedule.OrderItem(
            orderItemName = it.orderItemName.name,
            orderItemVariant = it.orderItemName.variant,
            includes = it.includes,
            orderItemSum = it.orderItemSum,
            tranches = it.tranches.orEmpty().map { tranche ->
              OrderPayments.PaymentSchedule.OrderItem.Tranche(
                name = tranche.name,
                toSettleTotalAmount = tranche.toSettleTotalAmount,
                amount = tranche.amount,
                statusIcon = tranche.status.icon,
                statusValue = tranche.status.value,
                statusColor = tranche.status.color,
                dueDate = tranche.dueDate,
                settlements = tranche.settlements.orEmpty().map { settlement ->
                  OrderPayments.PaymentSchedule.OrderItem.Settlement(
                    settlementDate = settlement.settlementDate,
                    settledAmount = settlement.settledAmount,
                    paymentMethod = settlement.paymentMethod
                  )
                }.toImmutableList()
              )
            }.toImmutableList()
          )
        }
      ),
      infoBox = meta.infoBox?.let {
        // The info box is the one section that is optional as a whole. It is mapped only when
        // meta.infoBox exists, otherwise the domain infoBox is null.
        OrderPayments.InfoBox(
          icon = it.icon,
          text = it.text
        )
      }
    )
  }
}
