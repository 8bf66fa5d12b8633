/*
 * Fetches the order's details, maps them into the screen model, and then starts the documents,
 * products and payments loads. Section ids are 1-based positions in SectionType entries, so id 1
 * maps to the first entry.
 */
package pl.tallatix.ui.features.orders.details

import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.ui.common.model.toFormattedTextWithIconUI
import pl.tallatix.ui.features.orders.details.model.OrderDetailsUI

internal suspend fun loadDetails(
    model: OrderDetailsViewModel
): OrderDetailsUI {
    val details = model.orderDetailsUseCase.getOrderDetails(orderNumber = model.orderNumber)

    val holidaysDate = details.holidaysDate?.let {
        // Text not matching yyyy.MM.dd throws out of this function; a null date leaves both date
        // and counter null.
        LocalDate.parse(it, DateTimeFormatter.ofPattern("yyyy.MM.dd"))
    }
    // Today or a past date gives a null counter, so no zero or negative countdown appears; a date
    // nine days ahead gives 9.
    val holidaysCounter = holidaysDate?.takeIf { it.isAfter(LocalDate.now()) }?.let {
        val today = LocalDate.now().atStartOfDay()
        val otherDay = holidaysDate.atStartOfDay()
        val duration = Duration.between(today, otherDay)
        duration.toDays().toInt()
    }

    return OrderDetailsUI(
        imageUrl = details.imageUrl,
        orderNumber = details.orderNumber,
        orderName = details.orderName,
        destination = details.destination,
        type = details.type,
        objectRating = details.objectRating,
        objectCategoryPrefix = details.objectCategoryPrefix,
        holidaysCounterText = details.holidaysCounterText,
        holidaysDate = holidaysDate,
        status = details.status.toFormattedTextWithIconUI(),
        tripDocuments = details.tripDocuments.toFormattedTextWithIconUI(),
        items = details.items.map { item ->
            OrderDetailsUI.DetailItem(
                icon = item.icon,
                label = item.label,
                value = item.value
            )
        }.toImmutableList(),
        sections = details.sections.map { section ->
            OrderDetailsUI.SectionType.entries[section.id - 1].let { type ->
                OrderDetailsUI.Section(
                    type = type,
                    label = section.label
                )
            }
        }.toImmutableList(),
        isOffline = details.isOffline,
        holidaysCounter = holidaysCounter
    ).also {
        // These start only once the model is built, so a failed fetch or parse above skips all
        // three.
        model.loadDocuments()
        model.loadProducts()
        model.loadPayments()
    }
}
