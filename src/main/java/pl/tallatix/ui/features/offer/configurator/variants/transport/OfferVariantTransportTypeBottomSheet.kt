/*
 * Shows a bottom sheet that lists the options of one filter as radio buttons, under a header with
 * a back button and the filter's label. Tapping an option logs an analytics click, passes the
 * option's numeric value to onDataChanged, then calls onClose. No selection state is kept here:
 * the caller supplies the current choice as selectedValue and receives any new choice through the
 * callbacks.
 */
package pl.tallatix.ui.features.offer.configurator.variants.transport

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.R
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.offer.configurator.filters.model.OfferConfiguratorFiltersUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.LocalAnalytics
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKRadioButtonWithText
import pl.tallatix.ui.widgets.WAKText

@Composable
fun OfferVariantTransportTypeBottomSheet(
	selectedValue: Int?,
	initialModal: OfferBasicUI.ConfigurationItem.Type,
	transportType: OfferConfiguratorFiltersUI.Filter,
	onClose: () -> Unit,
	onDataChanged: (selectedValue: Int?) -> Unit
) {

	val analytics = LocalAnalytics.current
	val headerModifier = Modifier
		.fillMaxWidth()
		.padding(vertical = Paddings.c)
	// The minimum height is half the screen height in dp, so a screen 800dp tall gives a sheet at
	// least 400dp tall even when there are few options.
	val contentModifier = Modifier
		.fillMaxWidth()
		.heightIn(min = (LocalConfiguration.current.screenHeightDp / 2).dp)
	val dateTitleStyle = WAKTypography.getHeadlineSmallStyle()
	val radioButtonModifier = Modifier
		.padding(start = Paddings.b)

	Column(
		modifier = contentModifier,
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		Box(
			modifier = headerModifier
		) {
			// Back only calls onClose and never onDataChanged, so leaving this way keeps the
			// previous selection.
			WAKIconButton(
				icon = painterResource(R.drawable.ic_arrow_back),
				modifier = Modifier
					.align(Alignment.CenterStart)
					.padding(start = Paddings.c),
				style = WAKIconButtonStyle.WithoutBackground,
				size = WAKIconButtonSize.Small,
				onClick = onClose
			)
			WAKText(
				text = transportType.label,
				modifier = Modifier.align(Alignment.Center),
				color = WAKColors.themeColor23(),
				style = dateTitleStyle
			)
		}
		WAKDivider()
		// Only this inner column scrolls, so a long option list scrolls beneath the fixed header
		// and divider.
		Column(
			modifier = Modifier
				.verticalScroll(rememberScrollState()),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			transportType.options.forEach { option ->
				val radioOption = option as OfferConfiguratorFiltersUI.Filter.LabelOption.Number
				// An option shows as selected only when selectedValue is non-null and equals its
				// value, so a null selectedValue leaves every button unselected.
				WAKRadioButtonWithText(
					onClick = {
						val modalName = when (initialModal.ordinal) {
							// The layer name is chosen by the ordinal of initialModal: ordinal 4
							// gives the transport layer, while ordinal 0 or anything above 4 gives
							// a null layer name.
							1 -> "pdp:_configurator:_date:_variant_layer"
							2 -> "pdp:_configurator:_city:_variant_layer"
							3 -> "pdp:_configurator:_board:_variant_layer"
							4 -> "pdp:_configurator:_transport:_variant_layer"
							else -> null
						}
						analytics.trackDetailedEvent(
							eventName = "pdp_click",
							sectionNameValue = "pdp_configurator_section",
							layerNameValue = modalName,
							clickTypeValue = "open_list_click",
							clickTextValue = option.label.toAnalyticsSlug(),
							contentTypeValue = "transport",
							pageTypeValue = "offer",
							buttonStateValue = "active"
						)
						onDataChanged(radioOption.value)
						onClose()
					},
					text = radioOption.label,
					style = WAKTypography.getButtonBoldStyle(),
					modifier = radioButtonModifier,
					selected = selectedValue != null && selectedValue == radioOption.value
				)
			}
		}
	}
}
