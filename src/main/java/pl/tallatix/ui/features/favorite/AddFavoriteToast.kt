/*
 * Shows a dismissible card, padded clear of the navigation bar, that reports the outcome of adding
 * a favourite. The card depends only on the nullable status passed in: a non-null type animates it
 * in and null hides it. The colour block, icon, title, text and optional action button all come
 * from the type's fields. The close and action buttons only invoke the supplied callbacks, so
 * clearing the type afterwards is up to the caller.
 */
package pl.tallatix.ui.features.favorite

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.R
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.WAKTextButton

@Composable
fun AddFavoriteToast(
    modifier: Modifier = Modifier,
    type: AddToFavoriteStatusType?,
    onCloseClick: () -> Unit,
    onClick: () -> Unit,
) {
    // Visibility follows type alone. During the exit animation the content still recomposes with
    // type already null, which is why each field read below has a fallback.
    AnimatedVisibility(
        modifier = modifier.navigationBarsPadding(),
        visible = type != null,
    ) {
        // The fallback matches the Card's own background, so the colour block blends in while the
        // card animates out.
        val backgroundColor = type?.color ?: WAKColors.themeColor25()
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Paddings.medium, vertical = Paddings.small),
            shape = RoundedCornerShape(4.dp),
            backgroundColor = WAKColors.themeColor25(),
            elevation = Paddings.medium,
        ) {
            // IntrinsicSize.Min gives the row a bounded height taken from its children, so the
            // colour block's fillMaxHeight matches the row's height.
            Row(modifier = Modifier.height(IntrinsicSize.Min), verticalAlignment = Alignment.Top) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .background(color = backgroundColor)
                        .size(Paddings.extraSmall)
                        .clip(RectangleShape)
                )
                Image(
                    painter = painterResource(type?.iconRes ?: R.drawable.ic_success),
                    contentDescription = null,
                    modifier = Modifier.padding(start = Paddings.medium, top = 22.dp),
                )
                // weight(1f) gives the text column the width left after the block, icon and close
                // button, so long text wraps instead of pushing the close button out.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = Paddings.medium),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    WAKText(type?.title ?: "", style = WAKTypography.headlineSmallStyle, modifier = Modifier.padding(start = Paddings.medium))
                    Spacer(Modifier.height(Paddings.small))
                    WAKText(type?.content ?: "", style = WAKTypography.buttonStyle, modifier = Modifier.padding(start = Paddings.medium))
                    // One check covers both a null type and a null action, and the smart cast lets
                    // type.action pass as a non-null String. Error has no action, so it shows no
                    // button.
                    if (type?.action != null) {
                        Spacer(Modifier.height(2.dp))
                        WAKTextButton(
                            text = type.action,
                            onClick = onClick,
                            modifier = Modifier.padding(start = 10.dp),
                        )
                    }
                }
                // Close only reports the tap; the card stays until the caller sets type to null.
                IconButton(onClick = onCloseClick, modifier = Modifier.padding(top = 12.dp, end = 12.dp)) {
                    Image(
                        painter = painterResource(R.drawable.ic_cross),
                        contentDescription = null,
                        modifier = Modifier,
                    )
                }
            }
        }
    }
}
