/*
 * Maps the domain OrderProductDetails into OrderProductDetailsUI in one pass, copying plain
 * strings through unchanged. Nested domain objects become their UI counterparts, optional parts
 * stay null when the domain value is null, and each mapped list is frozen with toImmutableList.
 */
package pl.tallatix.ui.features.orders.details.product.model

import androidx.compose.ui.graphics.Color
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.orders.products.model.OrderProductDetails
import pl.tallatix.domain.features.orders.products.model.OrderProductType
import pl.tallatix.ui.common.model.toFormattedTextWithIconUI
import pl.tallatix.ui.common.model.toTextWithIconUI

fun OrderProductDetails.toOrderProductDetailsUI(): OrderProductDetailsUI = OrderProductDetailsUI(
    title = title,
    participantsHeader = participantsHeader,
    type = when (type) {
        // The when is an expression, so it must cover every OrderProductType case; a new domain
        // case will not compile until it is mapped here.
        OrderProductType.Insurance -> OrderProductTypeUI.Insurance
        OrderProductType.Parking -> OrderProductTypeUI.Parking
        OrderProductType.Promise -> OrderProductTypeUI.Promise
        OrderProductType.Other -> OrderProductTypeUI.Other
    },
    items = items.map { item ->
        OrderProductDetailsUI.Item(
            name = item.name?.let {
                // A null domain name stays null rather than becoming an empty Detail.
                OrderProductDetailsUI.Detail(
                    label = it.label,
                    value = it.value
                )
            },
            details = item.details.map { item ->
                OrderProductDetailsUI.Detail(
                    label = item.label,
                    value = item.value
                )
            }.toImmutableList(),
            status = item.status.toFormattedTextWithIconUI(),
            documents = item.documents?.let {
                // parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException for an unrecognized string, which aborts the whole
                // mapping.
                OrderProductDetailsUI.Documents(
                    icon = it.icon,
                    value = it.value,
                    color = Color(android.graphics.Color.parseColor(it.color)),
                    url = it.url
                )
            },
            description = item.description?.let {
                OrderProductDetailsUI.Description(
                    parkingDistance = it.parkingDistance.toTextWithIconUI(),
                    text = it.text,
                    expandableLabel = it.expandableLabel,
                    maxLength = it.maxLength
                )
            },
            participants = item.participants.map { participant ->
                OrderProductDetailsUI.Participant(
                    name = participant.name,
                    birthDay = participant.birthDay,
                    extra = participant.extra,
                )
            }.toImmutableList(),
        )
    }.toImmutableList()
)
