package pl.tallatix.ui.features.offer.description

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.R
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.PicPlaceholder
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText

/**
 * Holds a composable that draws only PicPlaceholder(); as a top-level val, one instance is shared.
 */
private val descriptionBottomSheetLambda: @Composable () -> Unit = { PicPlaceholder() }

@Composable
internal fun DescriptionBottomSheet(
	offer: OfferBasicUI,
	onUrlClick: (String) -> Unit,
	onClose: () -> Unit
) {
	Column(modifier = Modifier.fillMaxWidth()) {

		TopBar(
			onClose = onClose
		)

		WAKDivider()

		// Only this column scrolls. The top bar and divider above it stay in place.
		Column(
			modifier = Modifier
				.fillMaxSize()
				.padding(horizontal = Paddings.medium)
				.verticalScroll(rememberScrollState())
		) {

			MainDescription(offer)

			LoopDescription(offer.description)

			// A null attachments list is treated as empty, so no attachment rows are drawn.
			AttachmentsDescription(offer.description.attachments, onUrlClick)
		}
	}
}

@Composable
private fun TopBar(
	onClose: () -> Unit,
) {
	Box(
		modifier = Modifier
			.fillMaxWidth()
			.padding(vertical = Paddings.medium)
	) {
		WAKIconButton(
			icon = painterResource(2131231103),
			modifier = Modifier
				.align(Alignment.CenterStart)
				.padding(start = Paddings.medium),
			style = WAKIconButtonStyle.WithoutBackground,
			size = WAKIconButtonSize.Small,
			onClick = onClose
		)

		// The title is centred in the full-width box, independent of the close button aligned at
		// the start.
		WAKText(
			text = stringResource(R.string.offer_description_title),
			modifier = Modifier.align(Alignment.Center),
			color = WAKColors.themeColor31(),
			style = WAKTypography.headlineSmallStyle
		)

	}
}

@Composable
private fun MainDescription(
	offer: OfferBasicUI
) {
	// Only size, weight, style, family and letter spacing are copied from the button style. The
	// value therefore keeps the colour of the section title bold style set on the Text, while the
	// label uses that style fully.
	val textStyle = WAKTypography.buttonStyle
	androidx.compose.material.Text(
		text = buildAnnotatedString {
			append(stringResource(R.string.offer_departure))
			append(" ")
			append(
				AnnotatedString(
					text = offer.offerDepartureName,
					spanStyle = SpanStyle(
						fontSize = textStyle.fontSize,
						fontWeight = textStyle.fontWeight,
						fontStyle = textStyle.fontStyle,
						fontFamily = textStyle.fontFamily,
						letterSpacing = textStyle.letterSpacing
					),
				)
			)
		},
		style = WAKTypography.sectionTitleBoldStyle,
		modifier = Modifier.padding(vertical = Paddings.small)
	)

	androidx.compose.material.Text(
		text = buildAnnotatedString {
			append(stringResource(R.string.offer_transport))
			append(" ")
			append(
				AnnotatedString(
					text = offer.configurationItems.firstOrNull { it.type == OfferBasicUI.ConfigurationItem.Type.Transport }?.value.orEmpty(),
					spanStyle = SpanStyle(
						fontSize = textStyle.fontSize,
						fontWeight = textStyle.fontWeight,
						fontStyle = textStyle.fontStyle,
						fontFamily = textStyle.fontFamily,
						letterSpacing = textStyle.letterSpacing
					),
				)
			)
		},
		style = WAKTypography.sectionTitleBoldStyle,
		modifier = Modifier.padding(vertical = Paddings.small)
	)

	androidx.compose.material.Text(
		text = buildAnnotatedString {
			append(stringResource(R.string.offer_description_board))
			append(" ")
			append(
				AnnotatedString(
					text = offer.offerDepartureCateringName,
					spanStyle = SpanStyle(
						fontSize = textStyle.fontSize,
						fontWeight = textStyle.fontWeight,
						fontStyle = textStyle.fontStyle,
						fontFamily = textStyle.fontFamily,
						letterSpacing = textStyle.letterSpacing
					),
				)
			)
		},
		style = WAKTypography.sectionTitleBoldStyle,
		modifier = Modifier.padding(vertical = Paddings.small)
	)
}

@Composable
private fun LoopDescription(description: OfferBasicUI.Description) {
	// A blank label is replaced by a spacer of the same medium height, so the gap between entries
	// stays the same either way.
	description.details.forEach { detail ->
		if (detail.title.isNotEmpty()) {
			WAKText(
				text = detail.title,
				modifier = Modifier.padding(top = Paddings.medium),
				style = WAKTypography.sectionTitleStyle
			)
		} else {
			Spacer(modifier = Modifier.height(Paddings.medium))
		}

		// The same style is passed to value() and to Text, so spans built inside the value sit on
		// a matching base style.
		val textStyle = WAKTypography.sectionTitleBoldStyle
		androidx.compose.material.Text(
			text = detail.content.toAnnotatedString(textStyle),
			style = textStyle,
		)
	}
}

@Composable
internal fun AttachmentsDescription(
	attachments: List<OfferBasicUI.Attachment>,
	onUrlClick: (String) -> Unit
) {
	attachments.forEachIndexed { _, attachment ->

		if (attachment.content.isNotEmpty()) {
			WAKText(
				text = attachment.content,
				modifier = Modifier.padding(top = Paddings.medium),
				style = WAKTypography.sectionTitleStyle
			)
		}

		Row(
			modifier = Modifier
				.padding(top = Paddings.small, bottom = Paddings.large)
				.clickable {
					onUrlClick(attachment.url)
				},
			horizontalArrangement = Arrangement.spacedBy(Paddings.small)
		) {
			WAKText(
				text = attachment.title,
				color = WAKColors.themeColor24(),
				style = WAKTypography.sectionTitleBoldStyle
			)

			WAKImage(
				imageUrl = attachment.icon,
				modifier = Modifier
					.size(20.dp),
				content = descriptionBottomSheetLambda
			)
		}
	}
}
