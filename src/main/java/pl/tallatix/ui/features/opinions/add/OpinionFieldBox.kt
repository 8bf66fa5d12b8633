package pl.tallatix.ui.features.opinions.add

import androidx.compose.runtime.Composable
import pl.tallatix.ui.utils.PicPlaceholder

/**
 * Each is a top-level val created once, so every caller gets the same lambda instance.
 */
internal val placeholderLambda1: @Composable () -> Unit = {
  PicPlaceholder()
}

internal val placeholderLambda2: @Composable () -> Unit = {
  PicPlaceholder()
}

internal val placeholderLambda3: @Composable () -> Unit = {
  PicPlaceholder()
}

internal val placeholderLambda4: @Composable () -> Unit = {
  PicPlaceholder()
}

internal val placeholderLambda5: @Composable () -> Unit = {
  PicPlaceholder()
}
