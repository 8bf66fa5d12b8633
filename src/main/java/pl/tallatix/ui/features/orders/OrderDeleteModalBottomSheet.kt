/*
 * Lays out the content for confirming an order deletion in a bottom sheet: a header icon, a
 * centred cart icon and title, then Cancel and Delete buttons side by side. The composable holds
 * no state of its own. It only forwards button taps to the two callbacks it is given, so the
 * caller decides what closing and deleting actually do.
 */
package pl.tallatix.ui.features.orders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import pl.tallatix.R
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKButtonSize
import pl.tallatix.ui.widgets.WAKButtonStyle
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKText

@Composable
internal fun OrderDeleteModalBottomSheet(
    onDeleteClick: () -> Unit,
    onClose: () -> Unit,
) {

    val paddingMedium = Paddings.medium
    // Used by the spacers above and below the button row, so the buttons get an equal 12 dp gap on
    // each side.
    val topSpace = 12.dp

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The contentDescription is null, so accessibility services treat this icon as decorative.
        Icon(
            modifier = Modifier.padding(paddingMedium),
            painter = painterResource(id = R.drawable.ic_toolbar_back),
            contentDescription = null,
        )
        WAKDivider()
        Spacer(modifier = Modifier.height(24.dp))
        Icon(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(40.dp),
            painter = painterResource(id = R.drawable.ic_cart),
            contentDescription = null,
            tint = WAKColors.themeColor24(),
        )
        Spacer(modifier = Modifier.height(Paddings.small))
        WAKText(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(id = R.string.bottom_modal_delete_order_title),
            style = WAKTypography.getHeadlineLargeStyle(),
        )
        Spacer(modifier = Modifier.height(Paddings.large))
        WAKDivider()
        Spacer(modifier = Modifier.height(topSpace))
        Row(
            modifier = Modifier.padding(horizontal = paddingMedium),
            horizontalArrangement = Arrangement.spacedBy(paddingMedium),
            verticalAlignment = Alignment.Top,
        ) {
            // Both buttons have weight 1f, so the row width left after the spacedBy gap is split
            // evenly between them. Cancel calls onClose and Delete calls onDeleteClick; nothing
            // here dismisses the sheet on its own.
            WAKButton(
                modifier = Modifier.weight(1f),
                text = stringResource(id = R.string.cancel),
                onClick = onClose,
                style = WAKButtonStyle.Secondary,
                size = WAKButtonSize.Big,
            )
            // No style argument is passed, so this button uses WAKButton's default style, which
            // sets it apart from the Secondary Cancel button.
            WAKButton(
                modifier = Modifier.weight(1f),
                text = stringResource(id = R.string.delete),
                onClick = onDeleteClick,
                size = WAKButtonSize.Big,
            )
        }
        Spacer(modifier = Modifier.height(topSpace))
    }
}
