package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import com.garlaro.android.arch.ui.widgets.rememberTextFieldValue
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilterInt
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilterPairInt
import pl.tallatix.ui.widgets.WAKRadioButtonWithText
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography

// The filter sheet names the kit's spacings, colours and text styles by these names.

internal val Paddings.content: Dp get() = medium
internal val Paddings.buttonTop: Dp get() = medium

internal val WAKColors.dashedLine: Color @Composable get() = themeColor14()
internal val WAKColors.placeholder: Color @Composable get() = themeColor15()

internal val WAKTypography.bodyMedium: TextStyle @Composable get() = buttonStyle
internal val WAKTypography.titleSmall: TextStyle @Composable get() = sectionTitleBoldStyle

/** The text field state seeded with this text, as rememberTextFieldValue gives it. */
@Composable
internal fun String.rememberTextFieldValue(): MutableState<TextFieldValue> = rememberTextFieldValue(this)

/**
 * A key filter as the sheet builds it: a pair of bounds or an option value under the filter's key,
 * labelled with the filter's title. Single-select unless told otherwise, as ListingKeyFilter is.
 */
@Suppress("UNCHECKED_CAST")
internal fun ListingKeyFilter(
    key: String,
    title: String?,
    value: Any?,
    isDefault: Boolean = false,
    isSingleSelect: Boolean = true,
): ListingKeyFilter = when (value) {
    is Pair<*, *> -> ListingKeyFilterPairInt(key, value as Pair<Int, Int?>, title.orEmpty(), isSingleSelect, null, isDefault)
    else -> ListingKeyFilterInt(key, value as? Int ?: 0, title.orEmpty(), isSingleSelect, null, isDefault)
}

/** A radio option with its title, selected or not. */
@Composable
internal fun WAKRadioButton(
    onSelected: () -> Unit,
    title: String,
    titleStyle: androidx.compose.ui.text.TextStyle,
    modifier: Modifier = Modifier,
    isSelected: Boolean,
) = WAKRadioButtonWithText(onClick = onSelected, text = title, style = titleStyle, modifier = modifier, selected = isSelected)
