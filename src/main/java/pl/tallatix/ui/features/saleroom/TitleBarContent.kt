package pl.tallatix.ui.features.saleroom

import androidx.compose.runtime.Composable
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.widgets.wakTitleBar

internal class TitleBarContent(private val viewModel: SaleroomsViewModel) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The title is looked up by a remote config key, and the bar is drawn without a shadow.
        wakTitleBar(
            titleId = RemoteConfigKeys.saleroomsTitle,
            onBackButtonClicked = GoBackFunction(viewModel),
            showShadow = false
        )
    }
}
