/*
 * Returns the view model's current error details provider each time it is invoked, as a
 * no-argument function.
 */
package pl.tallatix.ui.features.offer.configurator

import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider

class ErrorDetailsProviderGetter(private val model: OfferConfiguratorViewModel) : () -> ErrorDetailsProvider {
    override fun invoke(): ErrorDetailsProvider = model.errorDetailsProvider
}
