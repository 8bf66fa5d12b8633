/*
 * A retry action that reruns the view model's alternative-providers check each time it is invoked.
 */
package pl.tallatix.ui.features.offer.configurator

internal class CheckAlternativeProvidersRetry(private val model: OfferConfiguratorViewModel) :
    () -> Unit {
    override fun invoke() {
        model.checkAlternativeProviders()
    }
}
