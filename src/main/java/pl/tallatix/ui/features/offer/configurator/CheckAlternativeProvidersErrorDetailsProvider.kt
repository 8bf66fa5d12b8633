package pl.tallatix.ui.features.offer.configurator

/**
 * Reads the provider from the model on every call instead of caching it.
 */
internal class CheckAlternativeProvidersErrorDetailsProvider(
    private val model: OfferConfiguratorViewModel,
) : () -> ErrorDetailsProvider {
    override fun invoke(): ErrorDetailsProvider = model.errorDetailsProvider
}
