/*
 * Groups orders into ongoing, completed and cancelled lists, each with its own action labels and
 * optional empty-list text. isOffline, the only mutable field, defaults to false and is part of
 * equals and hashCode, so changing it changes the hash.
 */
package pl.tallatix.domain.features.orders.model

import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.domain.common.model.TextWithIcon

data class Orders(
    val addOrderText: TextWithIcon,
    val activeOrderCheckDetailsText: TextWithIcon,
    val activeOrderShowDocumentsText: TextWithIcon,
    val completedOrderRatedText: String,
    val completedOrderRateText: TextWithIcon,
    val completedOrderShowDocumentsText: TextWithIcon,
    val cancelledOrderCheckDetailsText: TextWithIcon,
    val cancelledOrderShowDocumentsText: TextWithIcon,
    val ongoingOrders: ImmutableList<Order>,
    val completedOrders: ImmutableList<Order>,
    val cancelledOrders: ImmutableList<Order>,
    val emptyOngoingText: String?,
    val emptyCompletedText: String?,
    val emptyCancelledText: String?,
    var isOffline: Boolean = false
)
