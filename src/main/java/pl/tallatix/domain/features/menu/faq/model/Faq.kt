/*
 * Holds the FAQ landing content: header texts plus an immutable list of sections.
 */
package pl.tallatix.domain.features.menu.faq.model

import kotlinx.collections.immutable.ImmutableList

data class Faq(
    val title: String,
    val subtitle: String,
    val description: String,
    val sections: ImmutableList<Section>
) {
    /**
     * Each section has an id, a url, an image and a form subject.
     */
    data class Section(
        val id: Int,
        val name: String,
        val description: String,
        val url: String,
        val imageUrl: String,
        val formSubject: String
    )
}
