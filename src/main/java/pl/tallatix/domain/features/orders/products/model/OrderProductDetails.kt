/*
 * Holds what is shown for one additional product: a title, a participants header, the product type
 * and a read-only list of items. Each item combines a status, label and value details, and
 * participants with optional name, documents and description.
 */
package pl.tallatix.domain.features.orders.products.model

import kotlinx.collections.immutable.ImmutableList

import pl.tallatix.domain.common.model.FormattedTextWithIcon
import pl.tallatix.domain.common.model.TextWithIcon

data class OrderProductDetails(
    val title: String,
    val participantsHeader: String,
    val type: OrderProductType,
    val items: ImmutableList<Item>
) {

    /**
     * Name, documents and description are nullable and may be missing for an item, while details
     * and participants are lists that may be empty.
     */
    data class Item(
        val name: Detail?,
        val details: ImmutableList<Detail>,
        val status: FormattedTextWithIcon,
        val documents: Documents?,
        val description: Description?,
        val participants: ImmutableList<Participant>
    )

    /**
     * Extra holds any further lines of participant text beyond name and birthday.
     */
    data class Participant(
        val name: String,
        val birthDay: String,
        val extra: ImmutableList<String>
    )

    data class Detail(
        val label: String,
        val value: String
    )

    data class Description(
        val parkingDistance: TextWithIcon,
        val text: String,
        val expandableLabel: String,
        val maxLength: Int
    )

    data class Documents(
        val icon: String,
        val value: String,
        val color: String,
        val url: String,
    )

    data class Status(
        val icon: String?,
        val value: String?,
        val color: String?
    )
}
