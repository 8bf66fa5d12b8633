package pl.tallatix.ui.features.offer

import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider

/**
 * Dostarcza lambdę errorDetailsProvider dla wyboru alternatywnej oferty.
 */
internal class AlternativeBoxErrorProvider(
	private val viewModel: OfferViewModel
) : () -> ErrorDetailsProvider {
	/**
	 * Reads the provider on every call instead of capturing it once.
	 */
	override fun invoke() = viewModel.errorDetailsProvider
}
