package pl.tallatix.ui.features.offer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.garlaro.android.arch.domain.errors.ErrorDetails
import pl.tallatix.ui.R
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.utils.ImagePlaceholder

/**
 * These are file-level vals, so every use shares one lambda instance. With no tint, this icon
 * follows the surrounding content colour. colorIconLambda fixes the same drawable to black.
 */
val iconLambda: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.ui_ic_excl_remarks_24), contentDescription = null)
}

val imagePlaceholderLambda: @Composable () -> Unit = {
    ImagePlaceholder(
        modifier = Modifier
            .fillMaxWidth()
    )
}

/**
 * Ignores the error details and draws nothing.
 */
val errorDetailsLambda: @Composable (ErrorDetails) -> Unit = { _ -> }

val tintedIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ui_ic_check_24),
        contentDescription = null,
        tint = WAKColors.themeColor18()
    )
}

val colorIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ui_ic_excl_remarks_24),
        contentDescription = null,
        tint = Color.Black
    )
}
