package pl.tallatix.ui.features.offer.configurator

/**
 * Each call reads model.errorDetailsProvider through the property reference at call time.
 */
internal class ShareOfferErrorDetailsProvider(
    private val model: OfferConfiguratorViewModel
) : () -> Any? by model::errorDetailsProvider
