/*
 * Supplies the view model's error details provider as a function, read afresh at each call.
 */
package pl.tallatix.ui.features.offer

import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider

class SkiDetailsErrorDetailsGetter(private val viewModel: OfferViewModel) : (() -> ErrorDetailsProvider) {
    override fun invoke(): ErrorDetailsProvider = viewModel.errorDetailsProvider
}
