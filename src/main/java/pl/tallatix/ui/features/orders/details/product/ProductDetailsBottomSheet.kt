/*
 * Builds a full-size product details screen from a top bar, a divider and a scrollable details
 * box. Both the title and the box read the same OperationState. The back button calls the close
 * callback, while retry and document-link clicks are passed unchanged to the box. The title shows
 * a skeleton placeholder until the state holds a success value.
 */
package pl.tallatix.ui.features.orders.details.product

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.R
import pl.tallatix.ui.features.orders.details.product.model.OrderProductDetailsUI
import pl.tallatix.ui.features.orders.details.product.model.OrderProductTypeUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKText

@Composable
fun ProductDetailsBottomSheet(
    orderProductTypeUI: OrderProductTypeUI,
    product: OperationState<OrderProductDetailsUI>,
    onDocumentsLinkClick: (participantIndex: Int, url: String) -> Unit,
    onRetryClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TopBar(
            state = product, onBackClick = onCloseClick
        )
        WAKDivider()
        // The scroll modifier is applied only to the box, so the top bar and divider stay fixed
        // while the product details scroll beneath them.
        ProductDetailsBox(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            type = orderProductTypeUI,
            orderProduct = product,
            onDocumentsLinkClick = onDocumentsLinkClick,
            onRetryClick = onRetryClick,
        )
    }
}

/**
 * The state is typed with a star projection, but the title read below treats the success value as
 * an OrderProductDetailsUI or null.
 */
@Composable
fun TopBar(
    state: OperationState<*>,
    onBackClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        WAKIconButton(
            icon = painterResource(id = R.drawable.ic_chevron_left),
            onClick = onBackClick,
            modifier = Modifier.padding(Paddings.small),
            style = WAKIconButtonStyle.WithoutBackground,
            size = WAKIconButtonSize.Small,
        )

        // The weight of 1 makes the title take all width left after the icon button. The text is
        // centred within that width minus the 48.dp end padding. While the success value is null,
        // the title is null and skeletonGray100 draws the padded gray placeholder.
        WAKText(
            text = (state.successValue as OrderProductDetailsUI?)?.title, modifier = Modifier
                .weight(1f)
                .padding(end = 48.dp)
                .skeletonGray100(padded = state.successValue == null),
            style = WAKTypography.headlineSmallStyle,
            color = WAKColors.themeColor23,
            textAlign = TextAlign.Center,
        )
    }
}
