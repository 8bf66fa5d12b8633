package pl.tallatix.ui.features.offer

/**
 * Dostarcza lambdę errorDetailsProvider dla wyboru alternatywnej oferty.
 */
internal class AlternativeBoxErrorProvider(
	private val viewModel: OfferViewModel
) : () -> Any? {
	/**
	 * Reads the provider on every call instead of capturing it once.
	 */
	override fun invoke() = viewModel.errorDetailsProvider
}
