/*
 * A retry action that reruns the view model's alternative-variants check each time it is invoked.
 */
package pl.tallatix.ui.features.offer.configurator

internal class CheckAlternativeVariantsRetry(private val model: OfferConfiguratorViewModel) :
    () -> Unit {
    override fun invoke() {
        model.checkAlternativeVariants()
    }
}
