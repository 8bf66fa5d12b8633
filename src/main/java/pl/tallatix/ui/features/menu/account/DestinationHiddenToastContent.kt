/*
 * Draws a toast card as a Compose row with a thin colored strip, a success icon, two stacked lines
 * of text and a close button. The class takes the close callback once, and each call of invoke
 * draws the card and connects the button to that callback. Invoke has to run inside a composable
 * context because it reads resources and theme colors there.
 */
package pl.tallatix.ui.features.menu.account

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKText

// Content shown inside the AnimatedVisibility of the destination-hidden toast.
internal class DestinationHiddenToastContent(
  private val onClose: () -> Unit,
) {
  /**
   * As an operator, invoke lets callers use an instance as if it were a function, for example
   * content(this) inside an animated-visibility block.
   */
  @Composable
  operator fun invoke(scope: AnimatedVisibilityScope) {
    // The elevation reuses Paddings.medium, a Dp value, as the height of the shadow.
    Card(
      modifier = Modifier
        .fillMaxWidth()
        .padding(start = Paddings.medium, end = Paddings.medium, bottom = Paddings.small),
      shape = RoundedCornerShape(8.dp),
      elevation = Paddings.medium
    ) {
      // IntrinsicSize.Min sets the row's height to the minimum height of its tallest child. This
      // gives the fillMaxHeight children below a finite height to fill.
      Row(
        modifier = Modifier
          .height(IntrinsicSize.Min)
          .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Paddings.medium),
        verticalAlignment = Alignment.Top
      ) {
        // The accent strip is a fixed 4dp wide and stretches to the row's intrinsic height.
        Box(
          modifier = Modifier
            .fillMaxHeight()
            .width(4.dp)
            .background(WAKColors.themeColor27())
        )
        // The 22dp top padding pushes the 40dp icon down, so this box needs at least 62dp of
        // height.
        Box(
          modifier = Modifier
            .fillMaxHeight()
            .padding(top = 22.dp),
          contentAlignment = Alignment.TopStart
        ) {
          Image(
            painter = painterResource(R.drawable.ic_success),
            contentDescription = null,
            modifier = Modifier.size(40.dp)
          )
        }
        // weight(1f) gives the column all the width left after the strip, the icon box and the
        // close button. Long text then wraps instead of pushing the button aside.
        Column(
          modifier = Modifier
            .weight(1f)
            .padding(vertical = Paddings.medium),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start
        ) {
          WAKText(
            text = stringResource(id = R.string.wishlist_deleted),
            color = WAKColors.themeColor30(),
            style = WAKTypography.sectionTitleStyle
          )
          Spacer(modifier = Modifier.height(Paddings.large))
          WAKText(
            text = stringResource(id = R.string.tap_undo_to_return),
            color = WAKColors.themeColor30(),
            style = WAKTypography.buttonBoldStyle
          )
        }
        Box(
          modifier = Modifier.padding(top = Paddings.large, end = Paddings.large),
          contentAlignment = Alignment.TopStart
        ) {
          // Each click calls the onClose callback that was passed to the constructor.
          WAKIconButton(
            icon = painterResource(R.drawable.ic_round_close_24),
            style = WAKIconButtonStyle.WithoutBackground,
            size = WAKIconButtonSize.Small,
            onClick = { onClose() }
          )
        }
      }
    }
  }
}
