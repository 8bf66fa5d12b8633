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
import pl.tallatix.ui.utils.picPlaceholder
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText

/**
 * Both parameters are ignored and the click callback is empty, so the section only shows its
 * signing-in form.
 */
internal val signingInSectionOne: @Composable (Unit, Any?) -> Unit = { _, _ ->
    SectionOne(forSigningIn = true) {}
}

internal val signingInSectionTwo: @Composable (Unit, Any?) -> Unit = { _, _ ->
    SectionTwo(forSigningIn = true) {}
}

internal val loginPageContent: @Composable (OperationState<LoginPageDataUI>) -> Unit = { state ->
    Column {
        Spacer(modifier = Modifier.height(24.dp))

        // successValue is null while loading or after failure, and every skeleton below keys off
        // that same null.
        val loginData = state.successValue
        val headerModifier = Modifier
            .padding(start = Paddings.contentStart, end = Paddings.contentEnd)
            .skeletonGray100(
                modifierInner = Modifier.fillMaxWidth(1f),
                visible = state.successValue == null
            )
        WAKText(
            text = loginData?.header,
            modifier = headerModifier,
            style = WAKTypography.displayMediumStyle
        )

        // Without loaded data, four empty rows are shown as skeleton placeholders
        val reasons = loginData?.reasons ?: List(4) { null }
        // One row per reason. An empty loaded list shows no rows, only the header and spacers.
        reasons.forEach { reason ->
            Row(
                modifier = Modifier.padding(
                    start = Paddings.contentStart,
                    top = 24.dp,
                    end = Paddings.contentEnd
                )
            ) {
                // The fixed 48dp box keeps placeholder and loaded icon the same size, so rows
                // don't shift when data arrives.
                val modifier = Modifier
                    .size(48.dp)
                    .skeletonGray100(visible = state.successValue == null)
                WAKImage(
                    url = reason?.icon,
                    modifier = modifier,
                    placeholder = {
                        picPlaceholder(Modifier.size(48.dp))
                    }
                )

                // The weight fills the width left after the icon and 24dp gap, so long text wraps
                // inside the end padding.
                val textModifier = Modifier
                    .padding(start = 24.dp)
                    .weight(1f, true)
                    .skeletonGray100(visible = state.successValue == null)
                WAKText(
                    text = reason?.text,
                    modifier = textModifier,
                    style = WAKTypography.buttonBoldStyle
                )
            }
        }
        Spacer(modifier = Modifier.height(48.dp))
    }
}
