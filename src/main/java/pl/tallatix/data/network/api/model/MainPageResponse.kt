/*
 * Holds the main page response as Jackson reads it from JSON and turns it into the domain
 * `MainPageData`. The response is a tree: the root holds a menu, a search box, a list of sections
 * and an optional top info banner, and each nested type keeps its fields private behind `read…`
 * accessors. `toMainPageData` walks that tree from the top down and copies each value into the
 * matching domain type. Lists become immutable lists, and formatted text goes through
 * `toFormattedTextSegment`. Each wire enum turns into its domain enum through its own conversion
 * method.
 */
package pl.tallatix.data.network.api.model

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.data.network.api.model.common.FormattedTextResponse
import pl.tallatix.data.network.api.model.common.toFormattedTextSegment
import pl.tallatix.domain.common.model.FormattedText
import pl.tallatix.domain.features.search.mainpage.model.MainPageData

data class MainPageResponse(
    @JsonProperty("menu") private val menu: Menu,
    @JsonProperty("search") private val search: Search,
    @JsonProperty("sections") private val sections: List<Section>,
    @JsonProperty("topInfo") private val topInfo: TopInfo?,
) {
    fun readMenu(): Menu {
        return menu
    }

    fun readSearch(): Search {
        return search
    }

    fun readSections(): List<Section> {
        return sections
    }

    fun readTopInfo(): TopInfo? {
        return topInfo
    }

    /**
     * Builds the domain object in one pass. It keeps the order of menu items, sections and section
     * items, and wraps every list with `toImmutableList` so the domain model cannot be changed
     * afterwards. Nullable inputs are handled in three ways: a null item attribute list becomes an
     * empty list, a null section info stays null, and the top info is dropped unless it is
     * complete.
     */
    fun toMainPageData(): MainPageData {
        // Example for the top info: if the background color is "#fff" and the close color is
        // "#000" but the text is an empty list, the result's `topInfo` is null. It is also null
        // when the background color is "" or the whole `topInfo` object is absent.
        return MainPageData(
            menuItems = menu.readItems()
                .map { menuItem ->
                    MainPageData.MenuItem(
                        backgroundColor = menuItem.readBackgroundColor(),
                        imageUrl = menuItem.readImageUrl(),
                        title = menuItem.readTitle(),
                        url = menuItem.readUrl(),
                    )
                }
                .toImmutableList(),
            searchImageUrl = search.readImageUrl(),
            searchText = search.readText(),
            showIcon = search.isShowIcon(),
            sections = sections
                .map { section ->
                    MainPageData.Section(
                        items = section.readItems()
                            .map { sectionItem ->
                                MainPageData.Section.Item(
                                    backgroundColor = sectionItem.readBackgroundColor(),
                                    imageUrl = sectionItem.readImageUrl(),
                                    title = sectionItem.readTitle(),
                                    url = sectionItem.readUrl(),
                                    attributes = sectionItem.readAttributes().orEmpty()
                                        .toImmutableList(),
                                )
                            }
                            .toImmutableList(),
                        sectionInfo = section.readSectionInfo()?.let { sectionInfo ->
                            MainPageData.Section.SectionInfo(
                                id = sectionInfo.readId(),
                                backgroundColor = sectionInfo.readBackgroundColor(),
                                title = sectionInfo.readTitle(),
                                text = FormattedText(
                                    segments = sectionInfo.readText()
                                        .map { it.toFormattedTextSegment() }
                                        .toImmutableList(),
                                ),
                            )
                        },
                        size = section.readSize().toMainPageSize(),
                        title = section.readTitle(),
                        type = section.readType().toMainPageType(),
                    )
                }
                .toImmutableList(),
            // The top info is only mapped when every one of its parts is present and non-empty
            topInfo = topInfo?.let { backendTopInfo ->
                backendTopInfo.readBackgroundColor()
                    ?.takeIf(String::isNotEmpty)
                    ?.let { backgroundColor ->
                        backendTopInfo.readCloseColor()
                            ?.takeIf(String::isNotEmpty)
                            ?.let { closeColor ->
                                backendTopInfo.readText()
                                    ?.takeIf(List<FormattedTextResponse>::isNotEmpty)
                                    ?.let { text ->
                                        MainPageData.TopInfo(
                                            backgroundColor = backgroundColor,
                                            closeColor = closeColor,
                                            text = FormattedText(
                                                segments = text
                                                    .map { it.toFormattedTextSegment() }
                                                    .toImmutableList(),
                                            ),
                                        )
                                    }
                            }
                    }
            },
        )
    }

    /**
     * Wraps the menu entries. Each entry is copied field for field into a `MainPageData.MenuItem`.
     */
    data class Menu(
        @JsonProperty("items") private val items: List<Item>,
    ) {
        fun readItems(): List<Item> {
            return items
        }

        /**
         * All four values are non-null strings, and `toMainPageData` passes them through without
         * checking or changing them.
         */
        data class Item(
            @JsonProperty("backgroundColor") private val backgroundColor: String,
            @JsonProperty("imageUrl") private val imageUrl: String,
            @JsonProperty("title") private val title: String,
            @JsonProperty("url") private val url: String,
        ) {
            fun readBackgroundColor(): String {
                return backgroundColor
            }

            fun readImageUrl(): String {
                return imageUrl
            }

            fun readTitle(): String {
                return title
            }

            fun readUrl(): String {
                return url
            }
        }
    }

    /**
     * Search box settings. These are spread into three flat fields of `MainPageData` rather than
     * kept as a nested object.
     */
    data class Search(
        @JsonProperty("imageUrl") private val imageUrl: String,
        @JsonProperty("showIcon") private val showIcon: Boolean,
        @JsonProperty("text") private val text: String,
    ) {
        fun readImageUrl(): String {
            return imageUrl
        }

        /**
         * The boolean is read through this `is` accessor and written to the domain field
         * `showIcon`.
         */
        fun isShowIcon(): Boolean {
            return showIcon
        }

        fun readText(): String {
            return text
        }
    }

    /**
     * A single page section. Its size and type are wire enums, which `toMainPageData` converts
     * through `toMainPageSize` and `toMainPageType`.
     */
    data class Section(
        @JsonProperty("items") private val items: List<Item>,
        @JsonProperty("sectionInfo") private val sectionInfo: SectionInfo?,
        @JsonProperty("size") private val size: SectionSize,
        @JsonProperty("title") private val title: String,
        @JsonProperty("type") private val type: SectionType,
    ) {
        fun readItems(): List<Item> {
            return items
        }

        fun readSectionInfo(): SectionInfo? {
            return sectionInfo
        }

        fun readSize(): SectionSize {
            return size
        }

        fun readTitle(): String {
            return title
        }

        fun readType(): SectionType {
            return type
        }

        /**
         * Unlike menu items, a section item may omit `attributes` and `backgroundColor`. A null
         * attribute list is replaced with an empty list during mapping, while a null background
         * color is passed to the domain item as null.
         */
        data class Item(
            @JsonProperty("attributes") private val attributes: List<String>?,
            @JsonProperty("backgroundColor") private val backgroundColor: String?,
            @JsonProperty("imageUrl") private val imageUrl: String,
            @JsonProperty("title") private val title: String,
            @JsonProperty("url") private val url: String,
        ) {
            fun readAttributes(): List<String>? {
                return attributes
            }

            fun readBackgroundColor(): String? {
                return backgroundColor
            }

            fun readImageUrl(): String {
                return imageUrl
            }

            fun readTitle(): String {
                return title
            }

            fun readUrl(): String {
                return url
            }
        }

        /**
         * Optional extra data for a section. Its `text` segments are converted one by one into a
         * `FormattedText`. An empty list still yields section info, just with no segments, which
         * is not how the top info is treated.
         */
        data class SectionInfo(
            @JsonProperty("backgroundColor") private val backgroundColor: String,
            @JsonProperty("id") private val id: Int,
            @JsonProperty("text") private val text: List<FormattedTextResponse>,
            @JsonProperty("title") private val title: String,
        ) {
            fun readBackgroundColor(): String {
                return backgroundColor
            }

            fun readId(): Int {
                return id
            }

            fun readText(): List<FormattedTextResponse> {
                return text
            }

            fun readTitle(): String {
                return title
            }
        }
    }

    enum class SectionSize {
        @JsonProperty("Small")
        Small,
        @JsonProperty("Large")
        Large,
        ;

        /**
         * The `when` is used as an expression with no `else` branch, so adding a constant without
         * a mapping here stops compilation.
         */
        fun toMainPageSize(): MainPageData.SectionSize {
            return when (this) {
                Small -> MainPageData.SectionSize.Small
                Large -> MainPageData.SectionSize.Large
            }
        }
    }

    /**
     * Only one section type, `Boxes`, is known. Its mapping below is exhaustive in the same way as
     * the size mapping.
     */
    enum class SectionType {
        @JsonProperty("Boxes")
        Boxes,
        ;

        fun toMainPageType(): MainPageData.SectionType {
            return when (this) {
                Boxes -> MainPageData.SectionType.Boxes
            }
        }
    }

    /**
     * Every part is nullable here, so a partial or empty banner still deserializes. Whether it is
     * shown is decided later, in `toMainPageData`.
     */
    data class TopInfo(
        @JsonProperty("backgroundColor") private val backgroundColor: String?,
        @JsonProperty("closeColor") private val closeColor: String?,
        @JsonProperty("text") private val text: List<FormattedTextResponse>?,
    ) {
        fun readBackgroundColor(): String? {
            return backgroundColor
        }

        fun readCloseColor(): String? {
            return closeColor
        }

        fun readText(): List<FormattedTextResponse>? {
            return text
        }
    }
}
