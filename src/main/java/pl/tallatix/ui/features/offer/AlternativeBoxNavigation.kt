package pl.tallatix.ui.features.offer

/**
 * Dostarcza lambdę nawigacji dla wyboru alternatywnej oferty.
 */
internal class AlternativeBoxNavigation(
	private val viewModel: OfferViewModel
) : () -> Any? {
	/**
	 * Reads the dispatcher on every call instead of capturing it once.
	 */
	override fun invoke() = viewModel.navigationDispatcher
}
