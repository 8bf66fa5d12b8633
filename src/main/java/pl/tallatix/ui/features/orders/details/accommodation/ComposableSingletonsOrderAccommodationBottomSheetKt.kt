package pl.tallatix.ui.features.orders.details.accommodation

import androidx.compose.runtime.Composable
import pl.tallatix.ui.utils.CommonImagePlaceholder

/**
 * Each field holds a shared composable lambda that only draws CommonImagePlaceholder.
 */
object ComposableSingletonsOrderAccommodationBottomSheetKt {
    @JvmField
    val `lambda-1`: @Composable () -> Unit = { CommonImagePlaceholder() }

    @JvmField
    val `lambda-2`: @Composable () -> Unit = { CommonImagePlaceholder() }

    @JvmField
    val `lambda-3`: @Composable () -> Unit = { CommonImagePlaceholder() }
}
