/*
 * Draws the saleroom screen's title bar, titled from RemoteConfigKeys.saleroomsTitle, whose back
 * button navigates back through the view model.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.runtime.Composable
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.widgets.WAKTitleBar

internal class TitleBarContent(private val viewModel: SaleroomsViewModel) {
    @Composable
    operator fun invoke() {
        WAKTitleBar(
            title = RemoteConfigKeys.saleroomsTitle,
            onBackClick = GoBackFunction(viewModel),
        )
    }
}
