package pl.tallatix.ui.features.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.garlaro.android.arch.ui.ComposeFragment
import kotlinx.coroutines.delay
import pl.tallatix.ui.R
import pl.tallatix.ui.theme.WAKColors

/**
 * The release builds' first screen once the consents are sent: the logo, shown briefly, then the
 * home page in its place (the start arguments, e.g. an authorization code, go on to it).
 */
class SplashScreenFragment : ComposeFragment() {

    @Composable
    override fun ScreenContent() {
        LaunchedEffect(Unit) {
            delay(SHOWN_FOR_MILLIS)
            findNavController().navigate(
                R.id.mainFragment,
                arguments,
                NavOptions.Builder().setPopUpTo(R.id.splashScreenFragment, true).build(),
            )
        }
        // The same logo on the same background as the consents screen.
        Box(
            modifier = Modifier.fillMaxSize().background(WAKColors.themeColor24()),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                modifier = Modifier.size(262.dp, 70.dp),
                painter = painterResource(id = R.drawable.logo),
                contentDescription = null,
                contentScale = ContentScale.Fit,
            )
        }
    }

    private companion object {
        const val SHOWN_FOR_MILLIS = 1000L
    }
}
