/*
 * Shows an integer between a minus button and a plus button in a fixed 96×32 dp row. The picker is
 * stateless and never changes value itself. The caller must update value in response to
 * onMinusClick and onPlusClick. The caller also sets minusEnabled and plusEnabled, for example to
 * stop at a limit, and both default to enabled.
 */
package pl.tallatix.ui.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography

@Composable
fun WAKNumberPicker(
    value: Int,
    onMinusClick: () -> Unit,
    onPlusClick: () -> Unit,
    modifier: Modifier = Modifier,
    minusEnabled: Boolean = true,
    plusEnabled: Boolean = true
) {
    // The fixed 96 dp width is shared by the two small buttons and the number. Only the number's
    // width can shrink or grow.
    Row(
        modifier = modifier.size(width = 96.dp, height = 32.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The picker does not clamp value. Disabling minus at a minimum is up to the caller
        // passing minusEnabled = false.
        WAKIconButton(
            icon = painterResource(id = R.drawable.ic_minus_circle),
            style = WAKIconButtonStyle.OnBackground,
            size = WAKIconButtonSize.Small,
            onClick = onMinusClick,
            enabled = minusEnabled
        )
        // weight(1f, true) fills the gap between the buttons, and the text is centered in it. Any
        // Int is shown through toString, so -3 shows as "-3".
        Text(
            modifier = Modifier
                .weight(1f, true)
                .padding(horizontal = 4.dp),
            text = value.toString(),
            color = WAKColors.themeColor30(),
            style = WAKTypography.sectionTitleBoldStyle,
            textAlign = TextAlign.Center
        )
        // Like minus, plus only forwards the click. Any upper bound comes from the caller's
        // plusEnabled.
        WAKIconButton(
            icon = painterResource(id = R.drawable.ic_plus_circle),
            style = WAKIconButtonStyle.OnBackground,
            size = WAKIconButtonSize.Small,
            onClick = onPlusClick,
            enabled = plusEnabled
        )
    }
}
