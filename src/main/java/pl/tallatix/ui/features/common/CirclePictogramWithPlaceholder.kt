package pl.tallatix.ui.features.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import pl.tallatix.R
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.widgets.WAKImage

/**
 * Nothing here sets a size, so the circle wraps its content unless the caller's modifier sizes it.
 * With imageUrl left null only the pictogram is shown.
 */
@Composable
fun CirclePictogramWithPlaceholder(
    @DrawableRes pictogramRes: Int,
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    backgroundColor: Color = WAKColors.themeColor27(),
) {
    // A shaped background paints the circle but does not clip, so content larger than the circle
    // is not cut to it.
    Box(
        modifier = modifier
            .background(backgroundColor, CircleShape),
        contentAlignment = Alignment.TopStart,
    ) {
        // The pictogram is shown as a placeholder while the image is missing or loading
        WAKImage(imageUrl.orEmpty(),
            modifier = Modifier.align(Alignment.Center)) {
            Image(
                painter = painterResource(id = pictogramRes),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

@Composable
@Preview
fun PictogramProductPreview() {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Uses the default background and no URL, so the preview shows only the pictogram.
        CirclePictogramWithPlaceholder(
            modifier = Modifier.alignByBaseline(),
            pictogramRes = R.drawable.product1,
        )
    }
}
