/*
 * Draws a row of equal-width text segments inside one rounded 8dp border, and fills the segment
 * whose index equals selectedIndex. A tap reports that segment's index through
 * onSelectedIndexChange, and the caller stores it and passes it back as selectedIndex. When
 * enabled is false, the control switches to disabledColor and stops calling the callback.
 */
package com.garlaro.android.arch.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList

@Composable
fun SegmentedControl(
  modifier: Modifier,
  items: ImmutableList<String>,
  enabled: Boolean,
  selectedContentColor: Color,
  enabledColor: Color,
  disabledColor: Color,
  fontSize: TextUnit,
  selectedIndex: Int?,
  onSelectedIndexChange: (index: Int) -> Unit,
) {
  // This single colour is used for the outer border, the selected segment's fill and the text of
  // unselected segments, so disabling greys all three together.
  val segmentedControlBorderColor = if (enabled) enabledColor else disabledColor
  Row(
    modifier = modifier
                 .border(
                   width = 1.5.dp,
                   color = segmentedControlBorderColor,
                   shape = RoundedCornerShape(8.dp)
                 )
                 .clip(shape = RoundedCornerShape(8.dp)),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // An empty list draws only the bordered, clipped row.
    items.forEachIndexed { index, item ->
      val shape = when (index) {
        // The first segment rounds its left corners to match the outer clip. With one item, index
        // 0 matches here before the last-index case, so only its left corners are rounded.
        0 -> RoundedCornerShape(
          topStart = 8.dp,
          topEnd = 0.dp,
          bottomEnd = 0.dp,
          bottomStart = 8.dp,
        )
        // With three items, index 2 takes this shape, and index 1 falls through to RectangleShape.
        items.size - 1 -> RoundedCornerShape(
          topStart = 0.dp,
          topEnd = 8.dp,
          bottomEnd = 8.dp,
          bottomStart = 0.dp,
        )
        else -> RectangleShape
      }
      // Weight 1f splits the width evenly, so three items each get a third. A null or out-of-range
      // selectedIndex highlights no segment. A disabled control still consumes the tap, and
      // tapping the selected segment reports its index again.
      Text(
        text = item,
        modifier = Modifier
                     .weight(weight = 1f, fill = true)
                     .background(
                       shape = shape,
                       color = if (selectedIndex == null || index != selectedIndex) Color.Transparent else segmentedControlBorderColor
                     )
                     .border(width = 0.dp, color = segmentedControlBorderColor, shape = RectangleShape)
                     .clickable(onClick = { if (enabled) onSelectedIndexChange(index) })
                     .padding(horizontal = 16.dp, vertical = 8.dp),
        style = TextStyle(
          color = if (selectedIndex == null || index != selectedIndex) segmentedControlBorderColor else selectedContentColor,
          fontSize = fontSize,
          fontWeight = FontWeight.Medium,
          textAlign = TextAlign.Center,
        )
      )
    }
  }
}
