/*
 * Exposes the view model's errorDetailsProvider through a zero-argument function, read again on
 * each invoke.
 */
package pl.tallatix.ui.features.offer.configurator

import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider

class OfferBasicErrorProvider(private val viewModel: OfferConfiguratorViewModel) : () -> ErrorDetailsProvider {
    override fun invoke(): ErrorDetailsProvider = viewModel.errorDetailsProvider
}
