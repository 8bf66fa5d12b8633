/*
 * Supplies composable content blocks for the login page: two button slots and a page body. The
 * body draws a header and a list of reason rows from an OperationState. While the state has no
 * success value, the same layout is drawn with skeleton placeholders, so the loading view and the
 * loaded view share one structure.
 */
package pl.tallatix.ui.features.login

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.orders.model.LoginPageDataUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.domain.common.model.TextWithIcon
import pl.tallatix.ui.utils.PicPlaceholder
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText

/**
 * Both section lambdas ignore their two parameters and show an enabled button with an empty click
 * handler.
 */
internal val signingInSectionOne: @Composable (Unit, Any?) -> Unit = { _, _ ->
    LoginBtn(enabled = true) {}
}

internal val signingInSectionTwo: @Composable (Unit, Any?) -> Unit = { _, _ ->
    RegisterBtn(enabled = true) {}
}

internal val loginPageContent: @Composable (OperationState<LoginPageDataUI>) -> Unit = { state ->
    Column {
        Spacer(modifier = Modifier.height(24.dp))

        val loginData = state.successValue
        // The padded flag passed to skeletonGray100 is true only while successValue is null, which
        // ties the header's skeleton look to the load state.
        val headerModifier = Modifier
            .padding(start = Paddings.medium, end = Paddings.medium)
            .skeletonGray100(
                conditionedModifier = Modifier.fillMaxWidth(1f),
                padded = state.successValue == null
            )
        WAKText(
            text = loginData?.header,
            modifier = headerModifier,
            style = WAKTypography.displayMediumStyle
        )

        // Without loaded data, four empty rows are shown as skeleton placeholders
        val reasons = loginData?.reasons ?: List(4) { null }
        reasons.forEach { reason ->
            Row(
                modifier = Modifier.padding(
                    start = Paddings.medium,
                    top = 24.dp,
                    end = Paddings.medium
                )
            ) {
                val modifier = Modifier
                    .size(48.dp)
                    .skeletonGray100(padded = state.successValue == null)
                // The safe cast turns each null placeholder into a null icon and null text, so
                // skeleton rows render without content. PicPlaceholder is passed as the image's
                // content slot.
                WAKImage(
                    imageUrl = (reason as? TextWithIcon)?.icon.orEmpty(),
                    modifier = modifier,
                    content = {
                        PicPlaceholder(Modifier.size(48.dp))
                    }
                )

                // weight(1f, true) gives the text the row width left over after the 48 dp icon and
                // the 24 dp start padding.
                val textModifier = Modifier
                    .padding(start = 24.dp)
                    .weight(1f, true)
                    .skeletonGray100(padded = state.successValue == null)
                WAKText(
                    text = (reason as? TextWithIcon)?.text,
                    modifier = textModifier,
                    style = WAKTypography.buttonBoldStyle
                )
            }
        }
        Spacer(modifier = Modifier.height(48.dp))
    }
}
