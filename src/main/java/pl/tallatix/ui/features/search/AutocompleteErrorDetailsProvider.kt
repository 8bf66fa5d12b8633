/*
 * Hands out the view model's error details provider, reading the property afresh on every
 * invocation.
 */
package pl.tallatix.ui.features.search

import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider

internal class AutocompleteErrorDetailsProvider(
    private val viewModel: SearchViewModel,
) : () -> ErrorDetailsProvider {
    override fun invoke(): ErrorDetailsProvider {
        return viewModel.errorDetailsProvider
    }
}
