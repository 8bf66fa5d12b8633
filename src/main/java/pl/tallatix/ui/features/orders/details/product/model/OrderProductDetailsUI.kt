/*
 * Immutable UI model for one order product's detail view: a title, a participants header, the
 * product type and a list of items. Each item bundles an optional name, labelled details, a
 * status, optional documents and description, and its participants, and every collection is an
 * ImmutableList.
 */
package pl.tallatix.ui.features.orders.details.product.model

import androidx.compose.ui.graphics.Color
import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.ui.common.model.FormattedTextWithIconUI
import pl.tallatix.ui.common.model.TextWithIconUI

data class OrderProductDetailsUI(
    val title: String,
    val participantsHeader: String,
    val type: OrderProductTypeUI,
    val items: ImmutableList<Item>,
) {
    data class Item(
        val name: Detail?,
        val details: ImmutableList<Detail>,
        val status: FormattedTextWithIconUI,
        val documents: Documents?,
        val description: Description?,
        val participants: ImmutableList<Participant>,
    )

    data class Detail(
        val label: String,
        val value: String,
    )

    /**
     * The color is already a Compose Color, parsed from the domain's string form during mapping.
     */
    data class Documents(
        val icon: String,
        val value: String,
        val color: Color,
        val url: String,
    )

    data class Description(
        val parkingDistance: TextWithIconUI,
        val text: String,
        val expandableLabel: String,
        val maxLength: Int,
    )

    data class Participant(
        val name: String,
        val birthDay: String,
        val extra: ImmutableList<String>,
    )
}
