/*
 * Draws a full-width banner with a fixed background color, a bold caption from a string resource,
 * and a clickable reload icon and label that call onClick. The banner holds no state of its own;
 * the caller decides when it is shown and what reloading does.
 */
package pl.tallatix.ui.features.orders

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import pl.tallatix.R
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKText

@Composable
fun OfflineBar(
	onClick: () -> Unit
) {
	Box(modifier = Modifier
		.fillMaxWidth()
		.background(Color(0xFF003C84))
	) {
		// Content is centered horizontally and aligned to the top, so if the caption wraps onto
		// more lines, the reload control stays level with its first line.
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.padding(horizontal = Paddings.c, vertical = Paddings.a),
			horizontalArrangement = Arrangement.Center,
			verticalAlignment = Alignment.Top
		) {
			WAKText(
				text = stringResource(id = R.string.SummaryOfflineInfo),
				color = WAKColors.themeColor25(),
				style = WAKTypography.captionBoldStyle
			)

			Spacer(modifier = Modifier.width(Paddings.b))

			// Clipping comes before clickable, so the ripple stays inside the rounded shape.
			// RoundedCornerShape(4) with an Int argument means a 4 percent corner radius. Only
			// this inner row reacts to taps, not the whole banner.
			Row(
				modifier = Modifier
					.clip(RoundedCornerShape(4))
					.clickable { onClick() },
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.CenterVertically
			) {
				Icon(
					painter = painterResource(id = R.drawable.ic_refresf),
					contentDescription = null,
					tint = WAKColors.themeColor25(),
				)
				Spacer(modifier = Modifier.width(Paddings.a))
				WAKText(
					text = stringResource(id = R.string.ReloadTitle),
					color = WAKColors.themeColor25(),
					style = WAKTypography.captionStyle
				)
			}
		}
	}
}
