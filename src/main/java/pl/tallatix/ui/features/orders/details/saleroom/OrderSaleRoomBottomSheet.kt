/*
 * Shows an order's sale room contact details in a bottom sheet, driven by an OperationState. A top
 * bar with a close button and a title sits above a divider. The body goes through
 * WAKContentWithErrorHandler, which gets the retry callback. Inside it, a scrollable column shows
 * an info text and then rows for name, phone, email and address. Phone and email taps pass their
 * string to the caller, and the only state this code keeps is the scroll position.
 */
package pl.tallatix.ui.features.orders.details.saleroom

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.orders.details.saleroom.model.OrderSaleRoomDetailsUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKContentWithErrorHandler
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKText

/**
 * All user actions go out through the four callbacks. The composable only reads saleRoom and never
 * changes it, so the caller owns loading and retrying.
 */
@Composable
fun OrderSaleRoomBottomSheet(
    saleRoom: OperationState<OrderSaleRoomDetailsUI>,
    onRetryClick: () -> Unit,
    onPhoneClick: (phone: String) -> Unit,
    onEmailClick: (email: String) -> Unit,
    onCloseClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // TopBar sits outside the error handler, so the close button is composed whatever the
        // handler does with the body.
        TopBar(saleRoom, onCloseClick)
        WAKDivider()
        WAKContentWithErrorHandler(
            operationState = saleRoom,
            onRetryLoad = onRetryClick,
            modifier = Modifier.fillMaxSize()
        ) {
            // ui is null whenever saleRoom holds no success value, so every field below is read
            // with ?. and the value texts get null.
            val ui = saleRoom.successValue
            // The skeleton depends on info, not on ui alone. Loaded details whose info is null
            // still paint every row gray.
            val needShowSkeleton = ui?.info == null
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Paddings.c)
                    .verticalScroll(rememberScrollState())
            ) {

                // Text needs non-null content, so a missing info falls back to an empty
                // AnnotatedString built with the same bold base style as the loaded case.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .skeletonGray100(padded = needShowSkeleton),
                    text = ui?.info?.toAnnotatedString(
                        baseStyle = WAKTypography.buttonBoldStyle
                    ) ?: AnnotatedString.Builder().toAnnotatedString(),
                    style = WAKTypography.buttonBoldStyle,
                )
                Spacer(modifier = Modifier.height(24.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .skeletonGray100(padded = needShowSkeleton)
                ) {
                    // The trailing space in the template keeps the label apart from its value
                    // within the row.
                    WAKText(
                        text = "${ui?.nameLabel} ",
                        color = WAKColors.themeColor18(),
                        style = WAKTypography.buttonStyle
                    )
                    WAKText(
                        text = ui?.name,
                        style = WAKTypography.buttonBoldStyle
                    )
                }
                Spacer(modifier = Modifier.height(Paddings.b))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .skeletonGray100(padded = needShowSkeleton)
                ) {
                    WAKText(
                        text = "${ui?.phoneLabel} ",
                        color = WAKColors.themeColor18(),
                        style = WAKTypography.buttonStyle
                    )
                    WAKText(
                        // Contact values are only clickable once the details have loaded
                        modifier = Modifier.then(
                            if (saleRoom.successValue != null) {
                                // The lambda reads saleRoom.successValue again at click time
                                // rather than capturing ui. The enclosing null check runs only
                                // when the modifier is built during composition.
                                Modifier.clickable { onPhoneClick(saleRoom.successValue!!.phone) }
                            } else {
                                Modifier
                            }
                        ),
                        text = ui?.phone,
                        color = WAKColors.themeColor24(),
                        style = WAKTypography.buttonBoldStyle
                    )
                }
                Spacer(modifier = Modifier.height(Paddings.small))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .skeletonGray100(padded = needShowSkeleton)
                ) {
                    // Same label-then-value layout as the name row; the email and address rows are
                    // separated by the smaller Paddings.small gap.
                    WAKText(
                        text = "${ui?.emailLabel} ",
                        color = WAKColors.themeColor18(),
                        style = WAKTypography.buttonStyle
                    )
                    WAKText(
                        modifier = Modifier.then(
                            if (saleRoom.successValue != null) {
                                // Mirrors the phone row: the loaded email string goes to the
                                // caller, which decides what a tap does.
                                Modifier.clickable { onEmailClick(saleRoom.successValue!!.email) }
                            } else {
                                Modifier
                            }
                        ),
                        text = ui?.email,
                        color = WAKColors.themeColor24(),
                        style = WAKTypography.buttonBoldStyle
                    )
                }
                Spacer(modifier = Modifier.height(Paddings.small))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .skeletonGray100(padded = needShowSkeleton)
                ) {
                    WAKText(
                        text = "${ui?.addressLabel} ",
                        color = WAKColors.themeColor18(),
                        style = WAKTypography.buttonStyle
                    )
                    // Name and address are display-only; phone and email are the only values with
                    // a click handler.
                    WAKText(
                        text = ui?.address,
                        style = WAKTypography.buttonBoldStyle
                    )
                }
            }
        }
    }
}

/**
 * Puts the close icon on the left and a weighted, centered title filling the rest of the row. The
 * title's end padding of 48.dp narrows the centering area from the right.
 */
@Composable
private fun TopBar(
    saleRoom: OperationState<OrderSaleRoomDetailsUI>,
    onCloseClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        WAKIconButton(
            icon = painterResource(id = R.drawable.close_icon),
            modifier = Modifier.padding(Paddings.c),
            style = WAKIconButtonStyle.WithoutBackground,
            size = WAKIconButtonSize.Small,
            onClick = onCloseClick,
        )
        // This skeleton depends on OperationState.InProgress, not on the body's needShowSkeleton.
        // For example, after a failed load the title shows no gray bar, just empty text, because
        // successValue is null.
        WAKText(
            modifier = Modifier
                .weight(1f, true)
                .padding(end = 48.dp)
                .skeletonGray100(padded = saleRoom is OperationState.InProgress),
            text = saleRoom.successValue?.title,
            color = WAKColors.themeColor23(),
            textAlign = TextAlign.Center,
            style = WAKTypography.headlineSmallStyle
        )
    }
}
