/*
 * Defines two composable lambdas: a dropdown entry pairing a trash icon with the delete label, and
 * an info icon tinted with the success colour.
 */
package pl.tallatix.ui.features.orders.details

import pl.tallatix.ui.features.orders.Small
import pl.tallatix.ui.features.orders.SuccessColor
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.widgets.WAKText

/**
 * The RowScope receiver is unused; an inner Row centres icon and text with a small gap.
 */
val dropdownItemRow: @Composable RowScope.() -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(Paddings.Small)) {
        Icon(painterResource(id = R.drawable.ic_r_trash_24), null)
        WAKText(stringResource(id = R.string.order_details_action_delete))
    }
}

/**
 * Uses the same drawable as the delete sheet icon; only the tint differs.
 */
val iconLambda: @Composable () -> Unit = { Icon(painter = painterResource(id = R.drawable.ic_r_info_24_r), null, tint = WAKColors.SuccessColor) }
