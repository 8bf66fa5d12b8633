package pl.tallatix.ui.features.orders.details.product

import androidx.compose.runtime.Composable
import pl.tallatix.ui.utils.picPlaceholder

/**
 * Each lambda only draws picPlaceholder(), so all three render identically.
 */
val productDetailsBoxLambda1 = @Composable { picPlaceholder() }

val productDetailsBoxLambda2 = @Composable { picPlaceholder() }

val productDetailsBoxLambda3 = @Composable { picPlaceholder() }
