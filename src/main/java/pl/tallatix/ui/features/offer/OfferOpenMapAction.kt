/*
 * Wraps the view model's openMap call as a no-argument callback.
 */
package pl.tallatix.ui.features.offer

internal fun rememberOfferOpenMapAction(receiver: OfferViewModel): () -> Unit = {
    receiver.openMap()
}
