/*
 * Draws the product part of an order's details screen with Jetpack Compose, wrapped in an error
 * handler that is given the operation state and a retry callback. ProductDetailsBox walks the
 * product items. For each one it draws a name through ProductName and detail lines through
 * DetailText, then a status row, an optional documents link and extra sections for parking or
 * insurance products. Without a success value, the loop runs once over a single null item, and
 * every element falls back to a skeletonGray100 placeholder with fixed widths or placeholder
 * counts.
 */
package pl.tallatix.ui.features.orders.details.product

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.features.orders.details.product.model.OrderProductDetailsUI
import pl.tallatix.ui.features.orders.details.product.model.OrderProductTypeUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKContentWithErrorHandler
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.clickableWithoutRipple
import com.garlaro.android.arch.ui.OperationState

@Composable
fun ProductDetailsBox(
	modifier: Modifier = Modifier,
	type: OrderProductTypeUI,
	orderProduct: OperationState<OrderProductDetailsUI>,
	onDocumentsLinkClick: (participantIndex: Int, url: String) -> Unit,
	onRetryClick: () -> Unit
) {
	// The modifier passed in by the caller is applied to the inner Column. The error handler
	// always gets its own fillMaxSize modifier.
	WAKContentWithErrorHandler(
		operationState = orderProduct,
		onRetryLoad = onRetryClick,
		modifier = Modifier.fillMaxSize()
	) {
		Column(
			modifier = modifier
				.fillMaxWidth()
				.padding(horizontal = Paddings.medium)
		) {
			// details is null whenever orderProduct has no success value, and that null is what
			// switches everything below to placeholder mode.
			val details = orderProduct.successValue

			// While loading, null entries are rendered as skeleton placeholders
			val items = details?.items ?: listOf(null)
			items.forEach { item ->
				val itemInfoLength = if (type != OrderProductTypeUI.Promise) 3 else 2
				ProductName(item?.name)
				// This small spacer plus the small spacer at the end of ProductName gives two
				// small gaps between the name and the first detail, and DetailText then adds one
				// more before each line.
				Spacer(Modifier.height(Paddings.small))
				(item?.details ?: (0 until itemInfoLength).map { null }).forEach { detail ->
					DetailText(detail)
				}
				Spacer(Modifier.height(24.dp))
				// padded is true only for the null placeholder item, so real items and
				// placeholders share the same 88dp width argument.
				val statusModifier = Modifier.skeletonGray100(
					Modifier.width(88.dp),
					padded = item == null,
				)
				Row(modifier = statusModifier, verticalAlignment = Alignment.CenterVertically) {
					WAKImage(
						item?.status?.icon.orEmpty(),
						modifier = Modifier.size(16.dp),
						content = {}
					)
					Spacer(Modifier.width(Paddings.small))
					// When there is no status text, an empty AnnotatedString is passed, so Text
					// always receives a value.
					Text(
						text = item?.status?.text?.toAnnotatedString(WAKTypography.captionStyle)
							?: AnnotatedString.Builder().toAnnotatedString(),
						style = WAKTypography.captionStyle
					)
				}
				// The documents row appears for the placeholder and for real items whose documents
				// are set. Real items without documents skip it and its spacer.
				if (item == null || item.documents != null) {
					Spacer(Modifier.height(12.dp))
					// The interaction source is remembered at this call position inside each loop
					// iteration and feeds the ripple-free click below.
					val interactionSource = remember { MutableInteractionSource() }
					val documentModifier = Modifier
						.clickableWithoutRipple(interactionSource) {
							// The participant index is always -1 here. The URL becomes empty when
							// documents is null, which includes clicks on the placeholder.
							onDocumentsLinkClick(
								-1,
								item?.documents?.url.orEmpty()
							)
						}
						.skeletonGray100(
							Modifier.width(200.dp),
							padded = item == null,
						)
					Row(
						modifier = documentModifier,
						verticalAlignment = Alignment.CenterVertically
					) {
						WAKImage(
							item?.documents?.icon.orEmpty(),
							modifier = Modifier.size(16.dp),
							content = {}
						)
						Spacer(Modifier.width(Paddings.small))
						WAKText(
							text = item?.documents?.value,
							color = item?.documents?.color ?: WAKColors.themeColor24,
							style = WAKTypography.buttonBoldStyle,
						)
					}
				}
				// Only Parking products get the distance row, and it is a full-width placeholder
				// while loading.
				if (type == OrderProductTypeUI.Parking) {
					Spacer(Modifier.height(Paddings.medium))
					val documentModifier = Modifier
						.skeletonGray100(
							Modifier.fillMaxWidth(),
							padded = item == null,
						)
					Row(
						modifier = documentModifier,
						verticalAlignment = Alignment.CenterVertically
					) {
						val icon = item?.description?.parkingDistance?.icon
						WAKImage(
							icon.orEmpty(),
							modifier = Modifier.size(16.dp),
							content = {}
						)
						Spacer(Modifier.width(Paddings.small))
						// The distance text comes from item.description.parkingDistance and is
						// null for the placeholder or when any link in that chain is missing.
						val distance = item?.description?.parkingDistance?.text
						WAKText(
							text = distance,
							color = WAKColors.themeColor17,
							style = WAKTypography.buttonBoldStyle
						)
					}
				}
				if (type == OrderProductTypeUI.Insurance) {
					Spacer(Modifier.height(Paddings.medium))
					val subModifier = Modifier
						.fillMaxWidth()
						.skeletonGray100(
							padded = item == null,
						)
					// The participants header is read from details, not from item, so every
					// insurance item shows the same header.
					WAKText(
						text = details?.participantsHeader,
						modifier = subModifier,
						style = WAKTypography.headlineSmallStyle,
					)

					(item?.participants ?: listOf(null, null)).forEach { participant ->
						Spacer(Modifier.height(Paddings.medium))
						WAKText(
							text = participant?.name,
							style = WAKTypography.buttonStyle,
							modifier = Modifier.skeletonGray100(
								Modifier.width(104.dp),
								padded = participant == null,
							)
						)
						WAKText(
							text = participant?.birthDay,
							style = WAKTypography.buttonBoldStyle,
							modifier = Modifier.skeletonGray100(
								Modifier.width(104.dp),
								padded = participant == null,
							)
						)
						// Extra lines have no skeleton modifier and appear only for real
						// participants with extra data.
						participant?.extra?.forEach { extraData ->
							WAKText(
								text = extraData,
								style = WAKTypography.buttonBoldStyle,
							)
						}
					}
				}
				Spacer(Modifier.height(Paddings.medium))
			}
		}
	}
}

/**
 * Builds one line as label, a space and value, with the value drawn in themeColor23 and in the
 * size, weight, style and family copied from buttonBoldStyle. For a null detail the text is just "
 * ", placed in a full-width padded skeleton.
 */
@Composable
fun DetailText(detail: OrderProductDetailsUI.Detail?) {
	Spacer(Modifier.height(Paddings.small))
	val modifier = Modifier
		.fillMaxWidth()
		.skeletonGray100(
			padded = detail == null,
		)

	val labelText = buildAnnotatedString {
		append(detail?.label.orEmpty())
		append(" ")
		withStyle(
			style = SpanStyle(
				color = WAKColors.themeColor23,
				fontSize = WAKTypography.buttonBoldStyle.fontSize,
				fontWeight = WAKTypography.buttonBoldStyle.fontWeight,
				fontStyle = WAKTypography.buttonBoldStyle.fontStyle,
				fontFamily = WAKTypography.buttonBoldStyle.fontFamily
			)
		) {
			append(detail?.value.orEmpty())
		}
	}
	Text(
		text = labelText,
		style = WAKTypography.buttonStyle,
		modifier = modifier
	)
}

/**
 * Builds the same label-space-value line as DetailText but with sectionTitleStyle for the label
 * and sectionTitleBoldStyle fields for the value. It is framed by a medium spacer above and a
 * small spacer below.
 */
@Composable
fun ProductName(detail: OrderProductDetailsUI.Detail?) {
	Spacer(Modifier.height(Paddings.medium))
	val modifier = Modifier
		.fillMaxWidth()
		.skeletonGray100(
			padded = detail == null,
		)

	val labelText = buildAnnotatedString {
		append(detail?.label.orEmpty())
		append(" ")
		withStyle(
			style = SpanStyle(
				color = WAKColors.themeColor23(),
				fontSize = WAKTypography.sectionTitleBoldStyle.fontSize,
				fontWeight = WAKTypography.sectionTitleBoldStyle.fontWeight,
				fontStyle = WAKTypography.sectionTitleBoldStyle.fontStyle,
				fontFamily = WAKTypography.sectionTitleBoldStyle.fontFamily
			)
		) {
			append(detail?.value.orEmpty())
		}
	}
	Text(
		text = labelText,
		style = WAKTypography.sectionTitleStyle,
		modifier = modifier
	)
	Spacer(Modifier.height(Paddings.small))
}
