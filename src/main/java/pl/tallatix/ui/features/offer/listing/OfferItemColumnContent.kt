package pl.tallatix.ui.features.offer.listing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText

/**
 * Header item of the listing: an info card with an icon, followed by the title.
 */
internal class OfferItemColumnContent(
    private val operationState: State<OperationState<OfferListingUI>>
) {

    /**
     * Reads operationState.value during composition, so the header recomposes when the state
     * changes. It shows empty text and a null image until a value is available.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        Column(
            modifier = Modifier.padding(
                horizontal = Paddings.medium
            ),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Box(contentAlignment = Alignment.TopStart) {
                // The Int overload of RoundedCornerShape takes a percentage, so the corner radius
                // grows with the card's smaller side.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(8),
                    backgroundColor = WAKColors.themeColor25()
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = Paddings.medium,
                                vertical = Paddings.medium,
                            ),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy(Paddings.small)
                    ) {
                        WAKImage(
                            imageUrl = operationState.value.valueIfAvailable?.icon.orEmpty(),
                            modifier = Modifier
                                .size(20.dp)
                        ) { }
                        // This adds to the Row's spacedBy gaps, so the icon and text sit three
                        // itemSpacing widths apart: two gaps plus the spacer.
                        Spacer(modifier = Modifier.width(Paddings.small))
                        // weight(1f) gives the text the width left after the 20dp icon and
                        // spacing, so long info text wraps instead of pushing past the card. The
                        // same bold style is passed to the conversion and used as the base style.
                        Text(
                            text = operationState.value.valueIfAvailable?.label?.toAnnotatedString(
                                baseStyle = WAKTypography.buttonBoldStyle,
                            ) ?: AnnotatedString(""),
                            style = WAKTypography.buttonBoldStyle,
                            modifier = Modifier.weight(1f),
                        )
                    }
                }
            }
            // The title stays null until the listing value is available.
            WAKText(
                text = operationState.value.valueIfAvailable?.title,
                style = WAKTypography.headlineSmallStyle
            )
        }
    }
}
