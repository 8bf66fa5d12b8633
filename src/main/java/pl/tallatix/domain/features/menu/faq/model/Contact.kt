package pl.tallatix.domain.features.menu.faq.model

import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.domain.common.model.FormattedText

/**
 * The help page's contact rows (phone, e-mail, illegal content) under a header title.
 */
data class Contact(
    val title: String,
    val items: ImmutableList<Item>,
) {
    data class Item(
        val id: Int,
        val description: String,
        val type: ContactType,
        val imageUrl: String,
        val title: String,
        val target: FormattedText,
    )
}

enum class ContactType { Phone, Mail, IllegalContent }
