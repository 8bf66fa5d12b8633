package pl.tallatix.ui.features.search.destination

import androidx.compose.runtime.Composable
import androidx.compose.ui.state.ToggleableState

internal class CountryRowContent(
    private val spacing: Float,
    private val title: String,
    private val subtitle: String,
    private val code: String,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val checked: Boolean,
    private val state: ToggleableState,
    private val onToggle: () -> Unit,
    private val showDivider: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CountryRow(
            spacing = spacing,
            title = title,
            subtitle = subtitle,
            code = code,
            onClick = onClick,
            enabled = enabled,
            checked = checked,
            state = state,
            onToggle = onToggle,
            showDivider = showDivider
        )
    }
}
