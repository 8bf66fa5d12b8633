/*
 * Draws a switch as a 48×28 dp pill whose fill comes from the colors object for the current
 * enabled and checked pair, with a 20 dp round thumb placed at the start or end by content
 * alignment. The switch keeps no state of its own. A tap goes through toggleable, which hands
 * onCheckedChange the negation of checked. The thumb only moves once the caller passes the new
 * value back in as checked.
 */
package pl.tallatix.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.theme.WAKColors

/**
 * An on/off switch in [SwitchColors]: a rounded track with its thumb at the start (off) or the end
 * (on); a tap anywhere on it reports the opposite state.
 */
@Composable
fun WAKSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: SwitchColors = DefaultSwitchColors(
        checkedTrackColor = WAKColors.themeColor24(),
        checkedThumbColor = WAKColors.themeColor3(),
        uncheckedTrackColor = WAKColors.themeColor14(),
        uncheckedThumbColor = WAKColors.themeColor3(),
        disabledUncheckedTrackColor = WAKColors.themeColor13(),
        disabledUncheckedThumbColor = WAKColors.themeColor3(),
        disabledCheckedTrackColor = WAKColors.themeColor15(),
        disabledCheckedThumbColor = WAKColors.themeColor3(),
        borderColor = WAKColors.themeColor13(),
    ),
) {
    // Both colors are read through State delegates, so a change in the state the colors object
    // returns redraws the track and thumb.
    val trackColor by colors.trackColor(enabled, checked)
    val thumbColor by colors.thumbColor(enabled, checked)
    // The modifier order matters. The clip comes before the background so the fill is pill-shaped.
    // The toggleable comes before the padding, so the whole 48×28 area takes taps. The padding
    // leaves a 40×20 inner box, which gives the 20 dp thumb 20 dp of travel between CenterStart
    // and CenterEnd.
    Box(
        modifier = modifier
            .size(48.dp, 28.dp)
            .clip(CircleShape)
            .background(trackColor)
            .border(1.dp, colors.iconColor(), CircleShape)
            .toggleable(value = checked, enabled = enabled, role = Role.Switch, onValueChange = onCheckedChange)
            .padding(4.dp),
        contentAlignment = if (checked) Alignment.CenterEnd else Alignment.CenterStart,
    ) {
        // The thumb fills the inner box's full 20 dp height.
        Box(modifier = Modifier.size(20.dp).clip(CircleShape).background(thumbColor))
    }
}
