/*
 * Shows account-deletion information from an OperationState in a sheet: a top bar with a close
 * button and a header, a divider, then scrollable body text wrapped by WAKContentWithErrorHandler,
 * which gets the state and the retry callback. The header and the body both read successValue. The
 * body shows a gray skeleton whenever there is no success value, while the header shows one only
 * while the state is InProgress. Tapping the body text resolves to a "URL" annotation whose string
 * goes to onLinkClick, and closing, retrying and link handling are all left to the caller's
 * callbacks.
 */
package pl.tallatix.ui.features.menu.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.R
import pl.tallatix.ui.features.menu.account.model.DeleteAccountInfoUI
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
 * Holds no state of its own: every change comes from a new data value, and every user action
 * leaves through one of the three callbacks.
 */
@Composable
fun DeleteAccountBottomSheet(
    data: OperationState<DeleteAccountInfoUI>,
    onLinkClick: (String) -> Unit,
    onRetryClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // TopBar gets the whole state rather than just the header, because it chooses its skeleton
        // from the InProgress check itself.
        TopBar(state = data, onCloseClick = onCloseClick)

        WAKDivider()

        WAKContentWithErrorHandler(data, onRetryClick, Modifier.fillMaxSize()) {
            // With no success value the text falls back to an empty AnnotatedString, so
            // ClickableText still has text to lay out while the skeleton marks the space. Once a
            // value arrives, the same string also drives the link lookup.
            val htmlContent = data.successValue?.text?.toAnnotatedString(
                baseStyle = WAKTypography.buttonBoldStyle,
            ) ?: AnnotatedString.Builder().toAnnotatedString()

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(Paddings.medium)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ClickableText(
                    text = htmlContent,
                    modifier = Modifier
                        .fillMaxWidth()
                        .skeletonGray100(padded = data.successValue == null),
                    style = WAKTypography.buttonBoldStyle,
                    onClick = remember(htmlContent, onLinkClick) {
                        { charPosition ->
                            // Opens the link annotated at the tapped character
                            val urlAnnotation =
                                htmlContent.getStringAnnotations("URL", charPosition, charPosition).firstOrNull()
                            if (urlAnnotation != null) {
                                onLinkClick(urlAnnotation.item)
                            }
                        }
                    }
                )
            }
        }
    }
}

@Composable
private fun TopBar(
    state: OperationState<DeleteAccountInfoUI>,
    onCloseClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        WAKIconButton(
            icon = painterResource(R.drawable.ic_close),
            modifier = Modifier.padding(Paddings.medium),
            style = WAKIconButtonStyle.WithoutBackground,
            size = WAKIconButtonSize.Small,
            onClick = onCloseClick
        )
        // weight(1f) gives the header the width left after the close button, and TextAlign.Center
        // centres it within that share.
        WAKText(
            state.successValue?.header,
            Modifier
                .weight(1f)
                .padding(end = 48.dp)
                .skeletonGray100(padded = state is OperationState.InProgress),
            color = WAKColors.themeColor23(),
            style = WAKTypography.headlineSmallStyle,
            textAlign = TextAlign.Center
        )
    }
}
