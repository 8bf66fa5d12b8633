/*
 * Returns a lambda that yields the view model's error details provider.
 */
package pl.tallatix.ui.features.offer.configurator

private fun OfferConfiguratorViewModel.checkPaymentScheduleErrorDetails() = { errorDetailsProvider }
