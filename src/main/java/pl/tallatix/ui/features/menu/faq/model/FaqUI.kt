/*
 * Holds the FAQ screen's heading texts and its list of sections, each with its own id, links and
 * form subject.
 */
package pl.tallatix.ui.features.menu.faq.model

import kotlinx.collections.immutable.ImmutableList

data class FaqUI(
    val title: String,
    val subtitle: String,
    val description: String,
    val sections: ImmutableList<Section>,
) {
    data class Section(
        val id: Int,
        val name: String,
        val description: String,
        val url: String,
        val imageUrl: String,
        val formSubject: String,
    )
}
