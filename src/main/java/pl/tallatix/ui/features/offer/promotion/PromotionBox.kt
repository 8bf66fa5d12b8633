/*
 * Draws a promotion card: a 40dp icon with PicPlaceholder passed as its placeholder content, then
 * a one-line title with an arrow, then the promotion text. The text shows at most expandableCount
 * lines. Tapping anywhere on the card passes the same promotion to onExpandClick, so the caller
 * decides what expanding does.
 */
package pl.tallatix.ui.features.offer.promotion

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.R
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.PicPlaceholder
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText

@Composable
fun PromotionBox(
	promotion: OfferBasicUI.Promotion,
	onExpandClick: (OfferBasicUI.Promotion) -> Unit
) {
	val shape = RoundedCornerShape(12.dp)
	// The background and the clip use the same shape. Clip comes before clickable, so the tap
	// ripple is also cut to the rounded corners.
	Box(
		modifier = Modifier
			.background(WAKColors.themeColor25, shape)
			.clip(shape)
			.clickable { onExpandClick(promotion) },
	) {
		// The padding is Paddings.medium horizontally and 24dp vertically.
		Row(
			modifier = Modifier.padding(Paddings.medium, 24.dp),
			verticalAlignment = Alignment.CenterVertically
		) {
			WAKImage(promotion.icon, Modifier.size(40.dp)) { PicPlaceholder() }
			Spacer(modifier = Modifier.width(12.dp))
			Column {
				Row(verticalAlignment = Alignment.CenterVertically) {
					// The title is cut to one ellipsized line, and its end padding keeps a gap
					// before the arrow.
					WAKText(
						promotion.title,
						Modifier.padding(end = Paddings.small),
						overflow = TextOverflow.Ellipsis,
						style = WAKTypography.buttonStyle,
						maxLines = 1
					)
					Icon(painterResource(id = R.drawable.ic_arrow_right), null, Modifier.size(16.dp))
				}
				// The text style is passed both to toAnnotatedString and as the Text style.
				// Compose requires maxLines to be positive, so expandableCount must be at least 1.
				Text(
					promotion.text.toAnnotatedString(WAKTypography.captionBoldStyle, null),
					modifier = Modifier.padding(top = 2.dp),
					overflow = TextOverflow.Ellipsis,
					maxLines = promotion.expandableCount,
					style = WAKTypography.captionBoldStyle
				)
			}
		}
	}
}
