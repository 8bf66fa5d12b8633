/*
 * Shows a thank-you sheet after rating: a top row with a close button, a divider, then a confetti
 * animation and a centered headline filling the rest of the height. The only input is onClose,
 * which the close button calls, and the only remembered value is the loaded animation composition,
 * so the sheet keeps no other state of its own.
 */
package pl.tallatix.ui.features.menu.rating.rate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import pl.tallatix.ui.R
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKText

@Composable
fun RateThanksBottomSheet(
    onClose: () -> Unit
) {
    // The composition loads asynchronously; until it arrives, compositionResult.value is null and
    // LottieAnimation draws nothing, so the title shows alone at first.
    val compositionResult = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.confetti))

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Paddings.medium),
            contentAlignment = Alignment.TopStart) {
            // CenterStart aligns the button to the start edge of the full-width row, and the row's
            // vertical padding sets the header height.
            WAKIconButton(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = Paddings.medium),
                icon = painterResource(R.drawable.ic_close),
                onClick = onClose,
                style = WAKIconButtonStyle.WithoutBackground,
                size = WAKIconButtonSize.Small
            )
        }

        WAKDivider()

        // weight(1f) gives this column all height left after the header and divider, because the
        // outer column fills the sheet; Center then places animation and title in the middle of
        // that space.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            LottieAnimation(
                composition = compositionResult.value,
                isPlaying = true,
                iterations = LottieConstants.IterateForever,
            )
            WAKText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Paddings.medium),
                textAlign = TextAlign.Center,
                style = WAKTypography.headlineLargeStyle,
                text = RemoteConfigKeys.rating_thanks_title,
            )
        }
    }
}
