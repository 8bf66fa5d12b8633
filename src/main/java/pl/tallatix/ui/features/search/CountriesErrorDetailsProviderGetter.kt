/*
 * Wraps a SearchViewModel so that invoking it returns that view model's current
 * errorDetailsProvider.
 */
package pl.tallatix.ui.features.search

import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider

internal class CountriesErrorDetailsProviderGetter(
    private val viewModel: SearchViewModel,
) : () -> ErrorDetailsProvider {
    override fun invoke() = viewModel.errorDetailsProvider
}
