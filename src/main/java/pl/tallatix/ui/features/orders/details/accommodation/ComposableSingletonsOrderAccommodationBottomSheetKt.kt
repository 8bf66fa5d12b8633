package pl.tallatix.ui.features.orders.details.accommodation

import androidx.compose.runtime.Composable
import pl.tallatix.ui.utils.ImagePlaceholder

/**
 * Each field holds a shared composable lambda that only draws ImagePlaceholder.
 */
object ComposableSingletonsOrderAccommodationBottomSheetKt {
    @JvmField
    val `lambda-1`: @Composable () -> Unit = { ImagePlaceholder() }

    @JvmField
    val `lambda-2`: @Composable () -> Unit = { ImagePlaceholder() }

    @JvmField
    val `lambda-3`: @Composable () -> Unit = { ImagePlaceholder() }
}
