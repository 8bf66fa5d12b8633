/*
 * Shows a card-style toast for an updated product, built from an operation state's success value:
 * an accent stripe, a round icon, a label and a close button laid out in one row. The composable
 * extends AnimatedVisibilityScope, so it can only be called inside an AnimatedVisibility block,
 * which PriceChangedToast supplies. It keeps no state of its own. Dismissal is only reported
 * through onDismiss, and the caller decides visibility.
 */
package pl.tallatix.ui.features.offer.configurator

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.common.CirclePictogramWithPlaceholder
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKElevations
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKText

/**
 * Expects operationState's success value, when present, to be an OfferConfiguratorProductsUI,
 * because both uses cast it with as. A null success value leaves the icon URL and the label null.
 */
@Composable
internal fun AnimatedVisibilityScope.PriceChangedToastContent(
    operationState: OperationState<*>,
    onDismiss: () -> Unit
) = Card(
    modifier = Modifier.fillMaxWidth().padding(
        start = Paddings.medium, end = Paddings.medium, bottom = Paddings.medium
    ),
    shape = RoundedCornerShape(8),
    elevation = WAKElevations.lowElevation,
) {
    // IntrinsicSize.Min gives the row a definite height equal to its tallest child. This lets the
    // stripe's fillMaxHeight match the text and icon instead of having no bounded height to fill.
    Row(
        modifier = Modifier.height(IntrinsicSize.Min).fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Paddings.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Accent stripe along the left edge of the toast
        Box(
            modifier = Modifier.fillMaxHeight().width(4.dp).background(color = WAKColors.themeColor27())
        )
        // The image URL comes from the product icon, and the bundled placeholder drawable is
        // passed alongside it.
        CirclePictogramWithPlaceholder(
            modifier = Modifier.alignByBaseline().size(40.dp),
            pictogramRes = pl.tallatix.ui.R.drawable.img_place_holder_icon,
            imageUrl = operationState.successValue?.let { it as OfferConfiguratorProductsUI }?.updatedProductIcon
        )
        // weight(1f) gives the label all the width left after the fixed-size children, which keeps
        // the close button at the right edge.
        WAKText(
            modifier = Modifier.padding(vertical = Paddings.medium).weight(1f),
            text = operationState.successValue?.let { it as OfferConfiguratorProductsUI }?.updatedProductLabel,
            style = WAKTypography.sectionTitleStyle,
            color = WAKColors.themeColor30()
        )
        Box(
            modifier = Modifier.padding(
                top = Paddings.small,
                end = Paddings.small
            )
        ) {
            // Clicking only forwards to onDismiss. The toast stays on screen until the caller
            // changes its visibility.
            WAKIconButton(
                icon = painterResource(pl.tallatix.R.drawable.ic_close_16dp),
                style = WAKIconButtonStyle.WithoutBackground,
                size = WAKIconButtonSize.Small,
                onClick = { onDismiss() }
            )
        }
    }
}
