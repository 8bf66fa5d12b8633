package pl.tallatix.ui.features.orders.details.product

import androidx.compose.runtime.Composable
import pl.tallatix.ui.utils.PicPlaceholder

/**
 * Each lambda only draws PicPlaceholder(), so all three render identically.
 */
val productDetailsBoxLambda1 = @Composable { PicPlaceholder() }

val productDetailsBoxLambda2 = @Composable { PicPlaceholder() }

val productDetailsBoxLambda3 = @Composable { PicPlaceholder() }
