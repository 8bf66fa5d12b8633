package pl.tallatix.ui.features.search

import kotlinx.coroutines.flow.first
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI

internal class SearchViewModelAddToSearchHistory1(
    private val `$this_addToSearchHistory`: SearchViewModel,
    private val `$suggestion`: SearchAutocompleteUI.ItemUI
) {
    suspend operator fun invoke() {
        val history = `$this_addToSearchHistory`.historyFlow.first()
        // A null history takes the same path as no match: the suggestion is saved.
        if (history == null) {
            `$this_addToSearchHistory`.searchHistoryDataStore.saveSelectedItem(`$suggestion`)
        } else {
            // An entry matches only if both id and type equal the suggestion's; null entries never
            // match.
            val index = history.indexOfFirst { item -> item?.let { it.id == `$suggestion`.id && it.type == `$suggestion`.type } == true }
            if (index >= 0) {
                `$this_addToSearchHistory`.searchHistoryDataStore.moveItemToTop(`$suggestion`, index)
            } else {
                `$this_addToSearchHistory`.searchHistoryDataStore.saveSelectedItem(`$suggestion`)
            }
        }

    }

}
