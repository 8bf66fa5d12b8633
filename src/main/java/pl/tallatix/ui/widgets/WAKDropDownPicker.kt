package pl.tallatix.ui.widgets

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.ui.R
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography

/**
 * A field showing the picked item (or title while selectedItemIndex is not an index of items) that
 * opens a menu of items. The open state is the caller's: a tap on the field asks for the opposite
 * state, a pick or a dismiss asks for closed.
 */
@Composable
fun WAKDropDownPicker(
    items: ImmutableList<String>,
    title: String,
    isDropDownOpened: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    selectedItemIndex: Int,
    onItemClicked: (Int) -> Unit,
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 8.dp,
    height: Dp = 40.dp,
) {
    val shape = RoundedCornerShape(cornerRadius)
    Box(modifier = modifier) {
        Row(
            modifier = Modifier
                .height(height)
                .clip(shape)
                .border(1.dp, WAKColors.themeColor14(), shape)
                .clickable { onExpandedChange(!isDropDownOpened) }
                .padding(horizontal = Paddings.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            WAKText(
                text = items.getOrNull(selectedItemIndex) ?: title,
                modifier = Modifier.weight(1f, fill = false),
                style = WAKTypography.buttonStyle,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Icon(
                painter = painterResource(R.drawable.ic_chevron_down),
                contentDescription = null,
                modifier = Modifier.rotate(if (isDropDownOpened) 180f else 0f),
            )
        }
        DropdownMenu(
            expanded = isDropDownOpened,
            onDismissRequest = { onExpandedChange(false) },
        ) {
            items.forEachIndexed { index, item ->
                DropdownMenuItem(
                    onClick = {
                        onItemClicked(index)
                        onExpandedChange(false)
                    },
                ) {
                    WAKText(text = item, style = WAKTypography.buttonStyle)
                }
            }
        }
    }
}
