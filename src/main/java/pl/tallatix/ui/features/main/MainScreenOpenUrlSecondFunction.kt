/*
 * Takes a string value and passes it to toOfferListing, like MainScreenOpenUrlFunction.
 */
package pl.tallatix.ui.features.main

class MainScreenOpenUrlSecondFunction(private val viewModel: MainViewModel) :
	Function1<String, Unit> {
	override fun invoke(value: String) {
		viewModel.toOfferListing(value)
	}
}
