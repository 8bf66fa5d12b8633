/*
 * Returns the view model's current errorDetailsProvider each time it is invoked, reading it at
 * call time rather than at construction.
 */
package pl.tallatix.ui.features.search

import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider

internal class ParticipantsErrorDetailsProviderGetter(private val viewModel: SearchViewModel) :
    () -> ErrorDetailsProvider {

    override fun invoke(): ErrorDetailsProvider {
        return viewModel.errorDetailsProvider
    }
}
