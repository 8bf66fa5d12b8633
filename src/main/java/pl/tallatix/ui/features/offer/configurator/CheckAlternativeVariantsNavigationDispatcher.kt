package pl.tallatix.ui.features.offer.configurator

/**
 * Reads the dispatcher from the model on every call instead of caching it.
 */
internal class CheckAlternativeVariantsNavigationDispatcher(
    private val model: OfferConfiguratorViewModel,
) : () -> OverallNavigationDispatcher {
    override fun invoke(): OverallNavigationDispatcher = model.navigationDispatcher
}
