/*
 * Renders a pre-trip information sheet from one OperationState: a top bar with a close button and
 * title, a divider, then a scrolling list of label and value pairs. The sheet body and TopBar each
 * read the same state's success value as OrderAheadOfTripUI, and both fall back to skeleton
 * placeholders until it exists. Tapped links in the values are opened through the platform URI
 * handler, while retry and close actions are simply passed on to the caller's callbacks.
 */
package pl.tallatix.ui.features.orders.details.ahead

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.R
import pl.tallatix.ui.features.orders.details.ahead.model.OrderAheadOfTripUI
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
 * Main content.
 */

@Composable
fun OrderAheadOfTripBottomSheet(aheadOfTrip: OperationState<*>, onRetryClick: () -> Unit, onCloseClick: () -> Unit) {
  // Read here in composition because a CompositionLocal cannot be read inside the non-composable
  // click lambda below.
  val uriHandler = LocalUriHandler.current

  Column(modifier = Modifier.fillMaxWidth()) {
    TopBar(aheadOfTrip, onCloseClick)
    WAKDivider()
    // The retry callback is handed to the error handler, and the list is built in its content
    // lambda.
    WAKContentWithErrorHandler(
      operationState = aheadOfTrip,
      onRetryLoad = onRetryClick,
      modifier = Modifier.fillMaxSize(),
    ) {
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = Paddings.medium)
          .verticalScroll(rememberScrollState())
      ) {
        // A null success value means nothing has loaded yet, so every field below falls back to
        // its placeholder form.
        val data = aheadOfTrip.successValue as OrderAheadOfTripUI?
        // Without data, two empty entries are shown as skeleton placeholders.
        (data?.description ?: List(2) { null }).forEach { description ->
          WAKText(
            text = description?.label,
            modifier = Modifier
              .fillMaxWidth()
              .padding(top = Paddings.medium)
              .skeletonGray100(padded = description == null),
            style = WAKTypography.headlineSmallStyle,
          )

          // The link style is passed into the conversion so linked parts of the value use the same
          // bold theme colour as the base text; a placeholder entry gets an empty string instead.
          val text = description?.value?.toAnnotatedString(
            WAKTypography
              .buttonBoldStyle
              .copy(color = WAKColors.themeColor17()),
          ) ?: AnnotatedString.Builder().toAnnotatedString()

          // On tap, only a "URL" annotation spanning the tapped character offset is used; for
          // example, a tap at offset 5 inside a link covering 3 to 10 opens that link, a tap on
          // plain text does nothing, and any failure from openUri is swallowed by runCatching.
          ClickableText(
            text = text,
            modifier = Modifier
              .fillMaxWidth()
              .padding(top = Paddings.small)
              .skeletonGray100(padded = description == null),
            style = WAKTypography
              .buttonBoldStyle
              .copy(color = WAKColors.themeColor17()),
            onClick = { offset ->
              text
                .getStringAnnotations(
                  tag = "URL",
                  start = offset,
                  end = offset
                )
                .firstOrNull()
                ?.let { annotation -> runCatching { uriHandler.openUri(annotation.item) } }
            },
          )
        }

        // Bottom spacing so the last entry does not touch the sheet edge when scrolled to the end.
        Spacer(modifier = Modifier.height(Paddings.medium))
      }
    }
  }
}

/**
 * Top bar.
 */

@Composable
fun TopBar(state: OperationState<*>, onCloseClick: () -> Unit) {
  Row(
    modifier = Modifier.fillMaxWidth(),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    WAKIconButton(
      icon = painterResource(R.drawable.ic_cancel),
      modifier = Modifier.padding(Paddings.medium),
      style = WAKIconButtonStyle.WithoutBackground,
      size = WAKIconButtonSize.Small,
      onClick = onCloseClick,
    )

    // The title becomes a skeleton only while the state is InProgress, not whenever the value is
    // null.
    WAKText(
      text = (state.successValue as OrderAheadOfTripUI?)?.title,
      modifier = Modifier
        .weight(1f)
        .padding(end = 48.dp)
        .skeletonGray100(padded = state is OperationState.InProgress),
      color = WAKColors.themeColor23(),
      textAlign = TextAlign.Center,
      style = WAKTypography.headlineSmallStyle,
    )
  }
}
