/*
 * Holds one shared composable lambda that draws the store image placeholder. The placeholder is
 * clipped to rounded corners and fills the available width. Its height follows from that width: at
 * 300 wide it is 200 high. The Int argument to RoundedCornerShape is a percentage of the shape's
 * size, not a dp value.
 */
package pl.tallatix.ui.features.saleroom.details

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import pl.tallatix.ui.utils.StoreImagePlaceholder

internal object ComposableSingletonsSaleroomDetailsScreenKt {

    // Rounded image placeholder with a 3:2 aspect ratio.
    val imagePlaceholder: @Composable () -> Unit = {
        StoreImagePlaceholder(
            Modifier
                .clip(RoundedCornerShape(8))
                .fillMaxWidth()
                .aspectRatio(1.5f)
        )
    }
}
