/*
 * Returns a lambda that yields the view model's payment schedule use case.
 */
package pl.tallatix.ui.features.offer.configurator

private fun OfferConfiguratorViewModel.checkPaymentScheduleUseCase() = { getPaymentScheduleUseCase }
