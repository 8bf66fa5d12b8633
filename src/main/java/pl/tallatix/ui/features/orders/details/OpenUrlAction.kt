/*
 * String callback that passes each received URL unchanged to the navigation dispatcher's openUrl.
 */
package pl.tallatix.ui.features.orders.details

internal class OpenUrlAction(
    private val viewModel: OrderDetailsViewModel,
) : (String) -> Unit {

    override fun invoke(url: String) {
        viewModel.navigationDispatcher.openUrl(url)
    }
}
