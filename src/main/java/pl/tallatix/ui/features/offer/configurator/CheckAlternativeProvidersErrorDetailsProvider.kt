/*
 * Hands the alternative-providers check the view model's shared error details provider, read from
 * the view model on each call.
 */
package pl.tallatix.ui.features.offer.configurator

import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider

internal class CheckAlternativeProvidersErrorDetailsProvider(
    private val model: OfferConfiguratorViewModel,
) : () -> ErrorDetailsProvider {
    override fun invoke(): ErrorDetailsProvider = model.errorDetailsProvider
}
