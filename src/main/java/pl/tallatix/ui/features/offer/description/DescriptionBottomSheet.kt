package pl.tallatix.ui.features.offer.description

import androidx.compose.runtime.Composable
import pl.tallatix.ui.utils.picPlaceholder

/**
 * Holds a composable that draws only picPlaceholder(); as a top-level val, one instance is shared.
 */
private val descriptionBottomSheetLambda: @Composable () -> Unit = { picPlaceholder() }
