/*
 * Builds the order payments screen model by fetching the order's payments through paymentsUseCase
 * and copying every field into the matching OrderPaymentsUI types. The mapping runs top down:
 * first the summary and its items, then the schedule with its totals, order items, tranches and
 * settlements, then the optional info box and the offline flag. Each nested list becomes an
 * immutable list, and nullable parts stay null.
 */
package pl.tallatix.ui.features.orders.details

import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.ui.features.orders.details.payments.OrderPaymentsUI

/**
 * Suspends while the use case loads, and nothing here catches, so any exception from it reaches
 * the caller unchanged.
 */
internal suspend fun OrderDetailsViewModel.loadPaymentsUi(): OrderPaymentsUI {
    // The order comes from the view model's orderNumber, so the result describes the order this
    // view model holds.
    val paymentsUI = paymentsUseCase.get(orderNumber)
    return OrderPaymentsUI(
        summary = paymentsUI.summary.run {
            // run makes the domain summary the receiver, so the bare names below read its fields;
            // items are rebuilt one to one in order, so three domain items give three Item
            // entries.
            OrderPaymentsUI.Summary(
                nearestTranche = nearestTranche,
                header = header,
                buttonText = buttonText,
                paymentType = paymentType,
                items = items.map { item ->
                    OrderPaymentsUI.Summary.Item(
                        includes = item.includes,
                        orderName = item.orderName,
                        orderSum = item.orderSum
                    )
                }.toImmutableList()
            )
        },
        paymentSchedule = paymentsUI.paymentSchedule.run {
            // Order items are nullable: a null list stays null through the safe calls, while a
            // present list is copied item by item with each tranche's settlements nested inside
            // it.
            OrderPaymentsUI.PaymentScheduleUI(
                header = header,
                summary = summary.run {
                    // Here the receiver is the schedule's summary, so totals and their titles come
                    // from it, not from the outer schedule.
                    OrderPaymentsUI.PaymentScheduleUI.Summary(
                        totalPrice = totalPrice,
                        settledAmount = settledAmount,
                        toSettleAmount = toSettleAmount,
                        toReturn = toReturn,
                        settledAmountTitle = settledAmountTitle,
                        toReturnTitle = toReturnTitle,
                        toSettleAmountTitle = toSettleAmountTitle,
                        totalPriceTitle = totalPriceTitle
                    )
                },
                orderItems = orderItems?.map { orderItem ->
                    OrderPaymentsUI.PaymentScheduleUI.OrderItem(
                        orderItemName = orderItem.orderItemName,
                        orderItemVariant = orderItem.orderItemVariant,
                        includes = orderItem.includes,
                        orderItemSum = orderItem.orderItemSum,
                        tranches = orderItem.tranches.map { tranche ->
                            OrderPaymentsUI.PaymentScheduleUI.OrderItem.Tranche(
                                name = tranche.name,
                                toSettleTotalAmount = tranche.toSettleTotalAmount,
                                amount = tranche.amount,
                                statusIcon = tranche.statusIcon,
                                statusValue = tranche.statusValue,
                                statusColor = tranche.statusColor,
                                dueDate = tranche.dueDate,
                                settlements = tranche.settlements.map { settlement ->
                                    OrderPaymentsUI.PaymentScheduleUI.OrderItem.Settlement(
                                        settlementDate = settlement.settlementDate,
                                        settledAmount = settlement.settledAmount,
                                        paymentMethod = settlement.paymentMethod
                                    )
                                }.toImmutableList()
                            )
                        }.toImmutableList()
                    )
                }?.toImmutableList(),
                dueDateTitle = dueDateTitle,
                paymentMethodTitle = paymentMethodTitle,
                settledAmountTitle = settledAmountTitle,
                settlementDateTitle = settlementDateTitle
            )
        },
        infoBox = paymentsUI.infoBox?.run {
            // A missing info box stays null; only a present one is copied with its icon and text.
            OrderPaymentsUI.InfoBoxUI(
                icon = icon,
                text = text
            )
        },
        isOffline = paymentsUI.isOffline
    )
}
