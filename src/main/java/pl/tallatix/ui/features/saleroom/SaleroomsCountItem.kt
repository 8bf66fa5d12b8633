package pl.tallatix.ui.features.saleroom

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.saleroom.model.SaleroomUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.utils.progressPlaceholder

/**
 * The operation state only drives the loading placeholder; the number shown always comes from the
 * given list.
 */
internal class SaleroomsCountItem(
  private val operationState: State<OperationState<*>>,
  private val salerooms: List<SaleroomUI>,
) {
  @Composable
  operator fun LazyItemScope.invoke() {
    val modifier = Modifier
      .padding(horizontal = Paddings.medium)
      .progressPlaceholder(isInProgress = operationState.value is OperationState.InProgress)
    // Builds the configured label, a space, then the count, e.g. twelve salerooms gives the label
    // followed by "12".
    val text = buildAnnotatedString {
      append(RemoteConfigKeys.saleroomsCountLabel)
      append(" ")
      // Copies the emphasized text font attributes, but the color comes from the highlight color.
      withStyle(
        SpanStyle(
          fontStyle = WAKTypography.buttonBoldStyle.fontStyle,
          fontWeight = WAKTypography.buttonBoldStyle.fontWeight,
          fontFamily = WAKTypography.buttonBoldStyle.fontFamily,
          letterSpacing = WAKTypography.buttonBoldStyle.letterSpacing,
          fontSize = WAKTypography.buttonBoldStyle.fontSize,
          color = WAKColors.highlight,
        ),
      ) {
        append(salerooms.size.toString())
      }
    }
    Text(
      text = text,
      modifier = modifier,
      style = WAKTypography.buttonStyle,
    )
  }
}
