/*
 * Renders one dropdown item per label from the view model, showing the label in the caption bold
 * style. Clicking an item runs a ClearAndSelectAction built from that item's index and the shared
 * expanded and anchor states.
 */
package pl.tallatix.ui.features.menu.faq.form

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import pl.tallatix.ui.theme.WAKTypography

@Composable
internal fun ColumnScope.DropdownMenuContent(
    expanded: MutableState<Boolean>,
    anchorWithDp: MutableIntState,
    viewModel: FaqFormViewModel
) {
    viewModel.getDropDownLabels().forEachIndexed { index, it ->
        val onClick = remember(expanded, anchorWithDp, index) {
            ClearAndSelectAction(index, expanded, anchorWithDp)
        }
        DropdownMenuItem(
            onClick = onClick,
            content = {
                Text(
                    text = it,
                    style = WAKTypography.captionBoldStyle
                )
            }
        )
    }
}
