/*
 * Replaces the view model's autocomplete state value with a new OperationState.New on every call.
 */
package pl.tallatix.ui.features.search

import com.garlaro.android.arch.ui.OperationState

internal class SearchViewModelClearAutocomplete1(
    private val `$this_clearAutocomplete`: SearchViewModel
) {
    suspend operator fun invoke() {
        `$this_clearAutocomplete`.autocompleteState.value = OperationState.New()
    }
}
