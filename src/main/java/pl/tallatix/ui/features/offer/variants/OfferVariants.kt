/*
 * Renders an offer's configuration items as a horizontally scrolling strip of 92dp tiles, each
 * with an icon in a tinted square, a one-line title and a value of up to two lines. While the
 * offer is null, five skeleton tiles stand in for the data. Taps pass the tapped item to the
 * caller's callback.
 */
package pl.tallatix.ui.features.offer.variants

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.PicPlaceholder
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.features.common.WAKImage
import pl.tallatix.ui.features.common.picPlaceholder

/**
 * A null onItemClick leaves tiles without a click handler. Skeleton tiles hold a null item, so
 * tapping one calls nothing even when a callback is given. A non-null offer with an empty list
 * shows only the two edge spacers.
 */
@Composable
fun Variants(ui: OfferBasicUI?, onItemClick: ((OfferBasicUI.ConfigurationItem) -> Unit)?) {
    Row(
        modifier = Modifier
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Together with the 4dp spacedBy gap, this spacer insets the first tile by 12dp (8 + 4)
        // from the strip's start.
        Spacer(modifier = Modifier.width(8.dp))
        // Without data, five empty skeleton tiles are shown
        (ui?.configurationItems ?: List(5) { null }).forEach { item ->
            Column(
                modifier = Modifier
                    .width(92.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .skeletonGray100(padded = ui == null)
                    .then(
                        if (onItemClick != null) Modifier.clickable { item?.let(onItemClick) }
                        else Modifier
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A 24dp icon centred in this 48dp square leaves a 12dp tinted margin on each
                // side.
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .background(WAKColors.themeColor12, RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.TopStart
                ) {
                    // align(Center) on this child overrides the Box's TopStart content alignment.
                    WAKImage(
                        imageUrl = item?.icon.orEmpty(),
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(24.dp),
                        placeholder = { picPlaceholder() }
                    )
                }
                Spacer(modifier = Modifier.height(6.dp))
                // Titles are cut to one line with an ellipsis, since the tile width is fixed.
                WAKText(text = item?.title, style = WAKTypography.subtitleStyle, overflow = TextOverflow.Ellipsis, maxLines = 1)
                Spacer(modifier = Modifier.height(2.dp))
                // Values are centred and may wrap to two lines before being ellipsized.
                WAKText(text = item?.value, style = WAKTypography.captionStyle, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 2)
            }
        }
        // The trailing spacer mirrors the leading one, giving a 12dp end inset once scrolled to
        // the end.
        Spacer(modifier = Modifier.width(8.dp))
    }
}
