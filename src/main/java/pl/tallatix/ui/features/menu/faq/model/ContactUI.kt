package pl.tallatix.ui.features.menu.faq.model

import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.ui.common.model.FormattedTextUI

/**
 * The help page's contact tiles under a header title: each has an icon, a text, a subtitle and a
 * formatted action whose link dials or writes.
 */
data class ContactUI(
    val title: String,
    val items: ImmutableList<Item>,
) {
    data class Item(
        val id: Int,
        val iconUrl: String,
        val text: String,
        val subtitle: String,
        val formattedText: FormattedTextUI,
        val type: Type,
    )

    enum class Type { Phone, Mail, IllegalContent }
}
