package pl.tallatix.ui.features.offer.configurator.variants

// Key selector for the variant list; the list is built without keys, so this is never invoked.
class OfferConfiguratorVariantsDefaultKey : (Int) -> Any {
    /**
     * Any call fails with this exception instead of returning a key.
     */
    override fun invoke(index: Int) = throw NullPointerException()
}
