/*
 * Forwards a clicked URL to the view model's dispatcher for web view navigation.
 */
package pl.tallatix.ui.features.offer.configurator

internal class UrlClickAction(
    private val viewModel: OfferConfiguratorViewModel,
) : (String) -> Unit {
    override fun invoke(url: String) {
        viewModel.navigationDispatcher.navigateToWebView(url)
    }
}
