/*
 * Takes a string value and passes it to the view model's toOfferListing.
 */
package pl.tallatix.ui.features.main

class MainScreenOpenUrlFunction(private val viewModel: MainViewModel) :
	Function1<String, Unit> {
	override fun invoke(value: String) {
		viewModel.toOfferListing(value)
	}
}
