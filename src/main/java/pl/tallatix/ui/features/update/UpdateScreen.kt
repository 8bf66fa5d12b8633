package pl.tallatix.ui.features.update

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.Spacer
import androidx.lifecycle.viewmodel.compose.viewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import pl.tallatix.ui.R
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKScreen
import pl.tallatix.ui.widgets.WAKText

@Composable
fun UpdateScreen(model: UpdateViewModel = viewModel()) {
    // The empty back handler consumes system back presses, so the update button is the only way
    // off this screen.
    WAKScreen(
        content = { padding, scope, widgets ->
            BackHandler(true) {
                // back navigation is blocked on this screen
            }
            UpdateContent(
                title = RemoteConfigKeys.ufTitle,
                message = RemoteConfigKeys.ufDescription,
                onBtnClick = model::toAppStore,
            )
        },
    )
}

/**
 * Title and message are passed in, but the button label is read from RemoteConfigKeys here.
 */
@Composable
fun UpdateContent(
    title: String,
    message: String,
    onBtnClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // weight(1f) gives this column all the height the button leaves, keeping the button pinned
        // to the bottom with the content centred above it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(Paddings.medium),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The composition is null until the raw resource loads, so the animation draws nothing
            // at first.
            val composition by rememberLottieComposition(
                LottieCompositionSpec
                    .RawRes(R.raw.anim_update),
            )
            // Plays once at twice normal speed and does not loop.
            LottieAnimation(
                composition = composition,
                isPlaying = true,
                speed = 2f,
                iterations = 1,
            )
            Spacer(Modifier.height(Paddings.large))
            WAKText(
                text = title,
                color = WAKColors.themeColor23(),
                textAlign = TextAlign.Center,
                style = WAKTypography.headlineLargeStyle,
            )
            Spacer(Modifier.height(Paddings.medium))
            WAKText(
                message,
                color = WAKColors.themeColor23(),
                textAlign = TextAlign.Center,
                style = WAKTypography.buttonBoldStyle,
            )
            Spacer(Modifier.height(Paddings.large))
        }
        WAKButton(
            text = RemoteConfigKeys.btnUcText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(Paddings.medium),
            onClick = onBtnClick,
        )
    }
}
