/*
 * Renders a bottom sheet with a top bar (close button and title), a divider, and a scrollable body
 * of offer details and description sections. The same OperationState drives both the top bar and
 * the error-handling wrapper, and the wrapper receives onRetryClick for retries. Whenever
 * successValue is null, the body draws a fixed number of null placeholder rows that
 * skeletonGray100 greys out. Real rows take their place once a success value exists. Closing only
 * invokes onCloseClick, so the caller keeps ownership of the state.
 */
package pl.tallatix.ui.features.orders.details.description

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.R
import pl.tallatix.ui.features.orders.details.description.model.OrderOfferDescriptionUI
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

@Composable
fun OrderOfferDescriptionBottomSheet(
    description: OperationState<OrderOfferDescriptionUI>,
    onRetryClick: () -> Unit,
    onCloseClick: () -> Unit,
){
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        TopBar(
            state = description,
            onClick = onCloseClick,
        )

        WAKDivider()

        // The body is passed as content. WAKContentWithErrorHandler decides how loading and error
        // states surround it.
        WAKContentWithErrorHandler(
            operationState = description,
            onRetryLoad = onRetryClick,
            modifier = Modifier.fillMaxSize(),
        ) {
            // Padding comes before verticalScroll, so it insets the scrolling viewport rather than
            // scrolling away with the content.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp, vertical = 12.dp)
                    .verticalScroll(rememberScrollState()),
            ) {
                // Placeholder entries keep the loading shimmer visible until the data arrives
                (description.successValue?.details ?: arrayOfNulls<OrderOfferDescriptionUI.Detail>(3).toList())
                    .forEach { detail ->
                        Text(
                            text = buildAnnotatedString {
                                // For a null placeholder, label and value both become empty
                                // strings. The Text still lays out a line, and skeletonGray100
                                // greys it because padded is true. With no data, this gives three
                                // grey rows.
                                append(detail?.label.orEmpty())
                                append(" ")
                                // The label keeps the Text's buttonBoldStyle. The value span
                                // overrides it with buttonStyle's size, weight, style and family
                                // in themeColor30.
                                withStyle(
                                    style = SpanStyle(
                                        color = WAKColors.themeColor30,
                                        fontSize = WAKTypography.buttonStyle.fontSize,
                                        fontWeight = WAKTypography.buttonStyle.fontWeight,
                                        fontStyle = WAKTypography.buttonStyle.fontStyle,
                                        fontFamily = WAKTypography.buttonStyle.fontFamily,
                                    )
                                ) {
                                    append(detail?.value.orEmpty())
                                }
                            },
                            modifier = Modifier
                                .padding(top = 12.dp)
                                .fillMaxWidth()
                                .skeletonGray100(
                                    padded = detail == null,
                                ),
                            style = WAKTypography.buttonBoldStyle
                        )
                    }

                (description.successValue?.description ?: arrayOfNulls<OrderOfferDescriptionUI.Description>(2).toList())
                    .forEach { description ->
                        WAKText(
                            modifier = Modifier
                                .padding(top = 24.dp)
                                .skeletonGray100(
                                    Modifier.width(200.dp),
                                    padded = description == null,
                                ),
                            text = description?.label,
                            style = WAKTypography.headlineSmallStyle,
                            color = WAKColors.themeColor23,
                        )
                        // Inside this loop, description names the current entry, not the
                        // OperationState parameter. A placeholder gets an empty annotated string
                        // so a greyed line is still drawn. A real value is converted with
                        // buttonBoldStyle in themeColor17 as its base style.
                        Text(
                            text = description?.value?.toAnnotatedString(
                                WAKTypography.buttonBoldStyle.copy(color = WAKColors.themeColor17)
                            ) ?: buildAnnotatedString { },
                            modifier = Modifier
                                .padding(top = 18.dp)
                                .fillMaxWidth()
                                .skeletonGray100(
                                    padded = description == null,
                                ),
                            style = WAKTypography.buttonBoldStyle,
                            color = WAKColors.themeColor17,
                        )
                    }

                // Leaves 12dp below the last section, inside the scrolled content.
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }
}

@Composable
private fun TopBar(
    state: OperationState<OrderOfferDescriptionUI>,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Arguments are passed by position, so their order must match WAKIconButton's parameter
        // order.
        WAKIconButton(
            painterResource(R.drawable.ic_close),
            Modifier
                .padding(18.dp),
            WAKIconButtonStyle.WithoutBackground,
            WAKIconButtonSize.Small,
            onClick,
        )

        // The title is greyed only while the state is InProgress, unlike the body, which greys
        // null entries. On any other state without a success value, the text is null. weight(1F)
        // gives the title the width left after the close button, and the 48dp end padding keeps
        // the centred text away from the row's end.
        WAKText(
            modifier = Modifier.weight(1F).padding(
                end = 48.dp,
            )
                .skeletonGray100(
                    padded = state is OperationState.InProgress,
                ),
            text = state.successValue?.title,
            style = WAKTypography.headlineSmallStyle,
            color = WAKColors.themeColor23(),
            textAlign = TextAlign.Center,
        )
    }
}
