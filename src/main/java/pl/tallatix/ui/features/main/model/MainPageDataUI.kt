/*
 * Mirrors the domain home page field for field, but with FormattedTextUI in place of FormattedText
 * so the texts can be turned into annotated strings; the home page extensions read these fields
 * under other names and parse the colour strings.
 */
package pl.tallatix.ui.features.main.model

import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.ui.common.model.FormattedTextUI

/**
 * The home page, as MainPageData.toMainPageDataUI copies it: menu tiles, the search bar, sections
 * of boxes and an optional top banner. Colors stay "#RRGGBB" strings.
 */
data class MainPageDataUI(
    val menuItems: ImmutableList<MenuItem>,
    val searchImageUrl: String,
    val searchText: String,
    val showIcon: Boolean,
    val sections: ImmutableList<Section>,
    val topInfo: TopInfo?,
) {
    /**
     * backgroundColor must be a string android.graphics.Color.parseColor accepts, because the
     * color extension parses it unconditionally and that call throws otherwise.
     */
    data class MenuItem(
        val backgroundColor: String,
        val imageUrl: String,
        val title: String,
        val url: String,
    )

    data class Section(
        val items: ImmutableList<Item>,
        val sectionInfo: SectionInfo?,
        val size: SectionSize,
        val title: String,
        val type: SectionType,
    ) {
        /**
         * A null backgroundColor gives a null color instead of being parsed.
         */
        data class Item(
            val backgroundColor: String?,
            val imageUrl: String,
            val title: String,
            val url: String,
            val attributes: ImmutableList<String>,
        )

        data class SectionInfo(
            val id: Int,
            val backgroundColor: String,
            val title: String,
            val text: FormattedTextUI,
        )
    }

    data class TopInfo(
        val backgroundColor: String,
        val closeColor: String,
        val text: FormattedTextUI,
    )

    enum class SectionSize { Small, Large }

    enum class SectionType { Boxes }
}
