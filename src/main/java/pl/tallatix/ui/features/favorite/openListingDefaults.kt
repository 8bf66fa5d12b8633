/*
 * Builds a click handler that calls toOfferListingDefaults on the view model's navigation
 * dispatcher.
 */
package pl.tallatix.ui.features.favorite

fun openListingDefaults(model: WishListViewModel): () -> Unit = { model.navigationDispatcher.toOfferListingDefaults() }
