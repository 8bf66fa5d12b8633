/*
 * Stateless composables that stand in for missing or loading pictures, each drawing one fixed
 * drawable or a theme-coloured box. The caller's modifier goes to the outermost element, so the
 * call site sets size and position. Every one sets a null content description, so accessibility
 * services treat it as decorative.
 */
package pl.tallatix.ui.utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import pl.tallatix.ui.theme.WAKColors

@Composable
fun CommonImagePlaceholder(
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.Crop,
) {
    // By default, Crop fills the modifier's bounds and trims any overflow.
    Image(
        painterResource(id = R.drawable.place_holder),
        contentDescription = null,
        modifier = modifier,
        contentScale = scale,
    )
}

@Composable
fun HotelImagePlaceholder(
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.Crop,
) {
    Image(
        painterResource(id = R.drawable.place_holder_hotel),
        contentDescription = null,
        modifier = modifier,
        contentScale = scale,
    )
}

@Composable
fun PicPlaceholder(
    modifier: Modifier = Modifier,
    tint: Color = WAKColors.themeColor14,
) {
    // Drawn as an Icon, so the drawable is recoloured with the tint.
    Icon(
        painterResource(id = R.drawable.stub_pic),
        contentDescription = null,
        modifier = modifier,
        tint = tint,
    )
}

@Composable
fun SkeletonPlaceholder(
    modifier: Modifier = Modifier,
) {
    // The box has no content, so it shows only if the modifier gives it a size.
    Box(
        modifier
            .background(WAKColors.themeColor12)
    )
}

@Composable
fun StoreImagePlaceholder(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier
            .background(WAKColors.themeColor7)
    ) {
        // The drawable keeps its own size and is centred on the background.
        Image(
            painterResource(id = R.drawable.store),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
        )
    }
}

@Composable
fun MapPlaceholder(
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.Crop,
) {
    Image(
        painterResource(id = R.drawable.place_holder_location),
        contentDescription = null,
        modifier = modifier,
        contentScale = scale,
    )
}
