/*
 * Shows a scrollable success page with a Lottie animation, then a title, subtitle, body text and a
 * button, all taken from the view model's success message. The system back action and the button
 * call the same navigation dispatcher method, so the user leaves the page the same way by either
 * route. The texts recompose whenever the view model's state flow emits.
 */
package pl.tallatix.ui.features.opinions.add.finish

import pl.tallatix.ui.features.orders.screen
import pl.tallatix.ui.features.orders.text
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.garlaro.android.arch.ui.collectFlowAsState
import pl.tallatix.R
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKScreen
import pl.tallatix.ui.widgets.WAKText

@Composable
fun AddOpinionFinishScreen(
  model: AddOpinionFinishViewModel = viewModel<AddOpinionFinishViewModel>(),
) {
  // Collected as Compose state so that the three texts and the button label recompose when a new
  // message is published.
  val state = model.state.collectFlowAsState()

  WAKScreen { _, _, _ ->
    Column(
      modifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())
        .padding(Paddings.screen)
    ) {
      // This handler is always enabled, so it replaces the default back behaviour with the same
      // exit the button uses.
      BackHandler(true) {
        model.mainNavigationDispatcher.finishAddOpinion()
      }

      Spacer(modifier = Modifier.height(48.dp))

      // The composition loads asynchronously. composition.value stays null until the raw resource
      // is parsed, and the animation draws nothing until then.
      val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.success_animation))

      // Only frames 0 to 140 of the animation are played. sizeIn reserves at least 128 by 128 dp,
      // so the layout does not jump once the composition arrives.
      LottieAnimation(
        modifier = Modifier
          .align(Alignment.CenterHorizontally)
          .sizeIn(minWidth = 128.dp, minHeight = 128.dp),
        composition = composition.value,
        clipSpec = LottieClipSpec.Frame(0, 140)
      )

      Spacer(modifier = Modifier.height(Paddings.text))

      WAKText(
        modifier = Modifier.fillMaxWidth(),
        text = state.value.title,
        textAlign = TextAlign.Center,
        style = WAKTypography.headlineLargeStyle,
      )

      Spacer(modifier = Modifier.height(14.dp))

      WAKText(
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = Paddings.screen),
        text = state.value.subtitle,
        style = WAKTypography.buttonStyle,
        color = WAKColors.themeColor30
      )

      Spacer(modifier = Modifier.height(6.dp))

      WAKText(
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = Paddings.medium),
        text = state.value.text,
        style = WAKTypography.buttonBoldStyle,
        color = WAKColors.themeColor30()
      )

      Spacer(modifier = Modifier.height(72.dp))

      // The button repeats the back handler's call, which keeps both exits consistent.
      WAKButton(
        modifier = Modifier.fillMaxWidth(),
        text = state.value.buttonText,
        onClick = {
          model.mainNavigationDispatcher.finishAddOpinion()
        }
      )
    }
  }
}
