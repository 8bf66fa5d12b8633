/*
 * Holds every argument of CountryRow as a field and, when invoked as a composable lambda, calls
 * CountryRow with those values unchanged.
 */
package pl.tallatix.ui.features.search.destination

import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.state.ToggleableState

internal class CountryRowContent(
    private val horizontalPadding: Dp,
    private val label: String,
    private val showMoreLabel: String,
    private val showLessLabel: String,
    private val onRowClick: () -> Unit,
    private val expandable: Boolean,
    private val expanded: Boolean,
    private val toggleableState: ToggleableState,
    private val onCheckClick: () -> Unit,
    private val isLoading: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The values are captured when the instance is built. A row with a different label,
        // expansion, check state or loading flag therefore needs a new instance.
        CountryRow(
            horizontalPadding = horizontalPadding,
            label = label,
            showMoreLabel = showMoreLabel,
            showLessLabel = showLessLabel,
            onRowClick = onRowClick,
            expandable = expandable,
            expanded = expanded,
            toggleableState = toggleableState,
            onCheckClick = onCheckClick,
            isLoading = isLoading
        )
    }
}
