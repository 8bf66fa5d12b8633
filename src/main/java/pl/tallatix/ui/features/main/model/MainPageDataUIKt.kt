/*
 * Turns the domain main-page model into its Compose UI model. Every nested list becomes an
 * immutable list. Formatted text goes through toFormattedTextUI, and domain enums are translated
 * one-to-one into their UI counterparts. The function is pure and reads nothing outside the
 * receiver.
 */
package pl.tallatix.ui.features.main.model

import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.search.mainpage.model.MainPageData
import pl.tallatix.ui.common.model.toFormattedTextUI

/**
 * Copies the page field by field; tiles, sections and boxes keep the server's order.
 */
fun MainPageData.toMainPageDataUI(): MainPageDataUI = MainPageDataUI(
    menuItems = menuItems.map {
        MainPageDataUI.MenuItem(it.backgroundColor, it.imageUrl, it.title, it.url)
    }.toImmutableList(),
    searchImageUrl = searchImageUrl,
    searchText = searchText,
    showIcon = showIcon,
    sections = sections.map { section ->
        MainPageDataUI.Section(
            items = section.items.map {
                MainPageDataUI.Section.Item(it.backgroundColor, it.imageUrl, it.title, it.url, it.attributes)
            }.toImmutableList(),
            sectionInfo = section.sectionInfo?.let {
                // A missing sectionInfo stays null. When present, its text is converted the same
                // way as topInfo's text.
                MainPageDataUI.Section.SectionInfo(it.id, it.backgroundColor, it.title, it.text.toFormattedTextUI())
            },
            size = when (section.size) {
                // This `when` has no else branch, so it stays exhaustive, and adding a domain
                // SectionSize constant stops compilation here until it is mapped.
                MainPageData.SectionSize.Small -> MainPageDataUI.SectionSize.Small
                MainPageData.SectionSize.Large -> MainPageDataUI.SectionSize.Large
            },
            title = section.title,
            type = when (section.type) {
                // This `when` is also exhaustive, so a new domain SectionType has to gain a UI
                // counterpart before the code builds.
                MainPageData.SectionType.Boxes -> MainPageDataUI.SectionType.Boxes
            },
        )
    }.toImmutableList(),
    topInfo = topInfo?.let { MainPageDataUI.TopInfo(it.backgroundColor, it.closeColor, it.text.toFormattedTextUI()) },
)
