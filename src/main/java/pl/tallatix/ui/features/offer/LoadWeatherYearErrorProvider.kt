/*
 * Returns the view model's errorDetailsProvider each time it is invoked, as a function object.
 */
package pl.tallatix.ui.features.offer

import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider

/**
 * Dostarcza lambdę errorDetailsProvider dla wywołania loadWeatherYear.
 */
internal class LoadWeatherYearErrorProvider(
	private val viewModel: OfferViewModel
) : () -> ErrorDetailsProvider {
	/**
	 * Reads the property anew on every call, not once at construction.
	 */
	override fun invoke() = viewModel.errorDetailsProvider
}
