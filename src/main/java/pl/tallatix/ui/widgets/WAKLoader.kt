/*
 * Shows a spinner image that rotates without stopping. An infinite transition animates an angle
 * from 0 to 360 degrees over 2000 ms with linear easing. That angle is applied as the image's
 * rotationZ in a graphics layer.
 */
package pl.tallatix.ui.widgets

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource

@Composable
fun WAKLoader(modifier: Modifier = Modifier) {

    val rotationTransition = rememberInfiniteTransition()
    // Linear easing gives a constant 180 degrees per second. Because 360 and 0 are the same
    // orientation, each restart is seamless.
    val angle by rotationTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 2000,
                easing = LinearEasing
            )
        )
    )

    // The angle is read inside the graphicsLayer lambda, so each frame updates the layer's
    // rotation.
    Image(
        painter = painterResource(id = R.drawable.ic_loading_spinner),
        contentDescription = null,
        modifier = modifier
            .graphicsLayer { rotationZ = angle }
    )
}
