/*
 * Draws each tag as a small chip with rounded corners, using the tag's own background colour and
 * text colour.
 */
package pl.tallatix.ui.features.offer.configurator.rooms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.features.offer.configurator.rooms.model.RoomDescriptionUI
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKText

@Composable
fun TagList(tags: List<RoomDescriptionUI.Tag>) {
    // There is no Row or Column here, so the chips are emitted into whatever layout calls TagList.
    // An empty list emits nothing.
    for (tag in tags) {
        // The background sits on the Box and the padding on the text, so the tag colour also fills
        // the padding around the label.
        Box(
            Modifier
                .background(
                    tag.backgroundColor,
                    RoundedCornerShape(2.dp)
                )
        ) {
            // The label uses the caption style, coloured by the tag's textColor.
            WAKText(
                tag.label,
                Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
                style = WAKTypography.captionStyle,
                color = tag.textColor
            )
        }
    }
}
