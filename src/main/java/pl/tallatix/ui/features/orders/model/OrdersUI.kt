/*
 * Holds the data the orders screen shows: icon-labelled action texts for each order state, the
 * ongoing, completed and cancelled order lists, an optional empty-list message per list, and an
 * offline flag.
 */
package pl.tallatix.ui.features.orders.model

import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.ui.common.model.TextWithIconUI

/**
 * Lists are ImmutableList, so holders cannot change them after construction; the empty texts are
 * nullable.
 */
data class OrdersUI(
    val addOrderText: TextWithIconUI,
    val activeOrderCheckDetailsText: TextWithIconUI,
    val activeOrderShowDocumentsText: TextWithIconUI,
    val completedOrderRatedText: String,
    val completedOrderRateText: TextWithIconUI,
    val completedOrderShowDocumentsText: TextWithIconUI,
    val cancelledOrderCheckDetailsText: TextWithIconUI,
    val cancelledOrderShowDocumentsText: TextWithIconUI,
    val ongoingOrders: ImmutableList<OrderUI>,
    val completedOrders: ImmutableList<OrderUI>,
    val cancelledOrders: ImmutableList<OrderUI>,
    val emptyOngoingText: String?,
    val emptyCompletedText: String?,
    val emptyCancelledText: String?,
    val isOffline: Boolean
)
