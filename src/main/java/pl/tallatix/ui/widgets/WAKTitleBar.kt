/*
 * Builds a fixed-height title bar and a simpler centered-title bar, both on the themeColor25
 * background with a divider underneath. WAKTitleBar lays out one row in this order: an optional
 * back button, a title that takes the remaining width, optional trailing icon buttons, and
 * optional right text. Most pieces are drawn only when their argument is non-null, so passing null
 * removes that element instead of disabling it. The enabled flag is passed to skeletonGray100 as
 * its padded argument.
 */
package pl.tallatix.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeletonGray100

/**
 * Shows a 48 dp icon button with the given vector only when a click handler is supplied.
 */
@Composable
private fun BackButton(vector: ImageVector, onClick: (() -> Unit)?) {
    // With a null handler no button is composed, so the back slot takes no width and the title
    // starts at the row's start padding.
    onClick?.let { onCo ->
        IconButton(
            onClick = onCo,
            modifier = Modifier.size(48.dp),
        ) {
            Icon(imageVector = vector, contentDescription = null)
        }
    }
}

/**
 * Shows the right-hand text only when text is non-null. A null onClick leaves it as plain,
 * non-clickable text.
 */
@Composable
@Suppress("DEPRECATION_ERROR")
private fun RightText(
    text: String?,
    onClick: (() -> Unit)?,
) {
    text?.let { txt ->
        var mod: Modifier = Modifier
        // The clickable modifier is added only when there is a handler. rememberRipple(false)
        // requests an unbounded ripple, and the interaction source is remembered so the same
        // instance is kept across recompositions.
        onClick?.let { onCl ->
            mod = mod.clickable(
                indication = rememberRipple(false),
                interactionSource = remember { MutableInteractionSource() },
                onClick = onCl,
            )
        }

        Text(
            text = txt,
            style = WAKTypography.sectionTitleBoldStyle,
            modifier = mod,
        )
    }
}

/**
 * Renders the title as a padded row. When onClick is non-null, the whole row becomes clickable and
 * an extra icon is appended after the text.
 */
@Composable
private fun TitleText(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)?,
    text: String?,
    enabled: Boolean = false,
) {
    // The clickable modifier is chained after the caller's modifier and padding, so the padded
    // area, the text and the icon together form one tap target.
    val mod = onClick?.let { onCl ->
        Modifier.clickable(onClick = onCl)
    } ?: Modifier

    Row(
        modifier = modifier.padding(start = Paddings.small).then(mod),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // weight(1f, true) gives the text all the width left after the icon. Long titles are cut
        // to one line with an ellipsis, and a null title renders as empty text.
        Text(
            text = text ?: "",
            style = WAKTypography.headlineSmallStyle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier
                .weight(1f, true)
                .skeletonGray100(padded = enabled),
        )

        // The fixed 32 by 29.84 dp icon box is composed only when the title is clickable.
        onClick?.let { _ ->
            Box(
                modifier = Modifier.size(32.dp, 29.84.dp),
                contentAlignment = Alignment.Center,
            ) {
                Icon(imageVector = ImageVector.vectorResource(id = 2131231059), contentDescription = null)
            }
        }
    }
}

/**
 * Draws one 48 dp icon button per entry, in list order. A null or empty list draws nothing.
 */
@Composable
private fun TrailingIcons(icons: ImmutableList<TrailingIcon>?) {
    icons?.forEach { i ->
        IconButton(
            onClick = i.onClick,
            modifier = Modifier.size(48.dp),
        ) {
            Icon(imageVector = i.imageVector, contentDescription = null)
        }
    }
}

/**
 * Title bar with left back button [imageVector] and right text [rightText].
 */
@Composable
fun WAKTitleBar(
    title: String,
    imageVector: ImageVector = ImageVector.vectorResource(id = 2131230991),
    rightText: String? = null,
    trailingIcons: ImmutableList<TrailingIcon>? = null,
    onTitleClick: (() -> Unit)? = null,
    onRightClick: (() -> Unit)? = null,
    onBackClick: (() -> Unit)? = null,
    enabled: Boolean = false,
) {
    // The outer column is fixed at 64 dp. Giving the row weight 1f leaves room for the divider at
    // the bottom.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .background(WAKColors.themeColor25),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(
                    start = Paddings.small,
                    top = Paddings.small,
                    end = Paddings.medium,
                    bottom = Paddings.small,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BackButton(vector = imageVector, onClick = onBackClick)
            // Because only the title is weighted, the back button, trailing icons and right text
            // keep their natural widths. A long title is ellipsized rather than pushing those
            // elements out of the row.
            TitleText(
                text = title,
                onClick = onTitleClick,
                modifier = Modifier.weight(1f, true),
                enabled = enabled,
            )
            TrailingIcons(trailingIcons)
            RightText(text = rightText, onClick = onRightClick)
        }
        WAKDivider()
    }
}

/**
 * Centered single-line title bar, 48 dp high, with no buttons. enabled is passed to
 * skeletonGray100 as padded, along with a 128 dp width modifier.
 */
@Composable
fun WAKTitleBarCenter(title: String, enabled: Boolean = false) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(WAKColors.themeColor25),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            WAKText(
                text = title,
                textAlign = TextAlign.Center,
                style = WAKTypography.headlineSmallStyle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .padding(horizontal = Paddings.medium)
                    .align(Alignment.Center)
                    .skeletonGray100(Modifier.width(128.dp), padded = enabled),
            )
        }
        WAKDivider()
    }
}

/**
 * Supplies all three callbacks so the preview shows the back button, the clickable title with its
 * icon, and the clickable right text.
 */
@Preview
@Composable
private fun WAKTitleBarPreview() {
    WAKTitleBar(
        title = "Hello",
        rightText = "Right",
        onTitleClick = {},
        onRightClick = {},
        onBackClick = {},
    )
}
