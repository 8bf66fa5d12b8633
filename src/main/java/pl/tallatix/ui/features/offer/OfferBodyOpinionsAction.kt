/*
 * Exposes the view model's addOpinion as a no-argument callback.
 */
package pl.tallatix.ui.features.offer

internal fun rememberOfferBodyOpinionsAction(receiver: OfferViewModel): () -> Unit = receiver::addOpinion
