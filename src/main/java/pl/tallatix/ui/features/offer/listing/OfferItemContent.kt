package pl.tallatix.ui.features.offer.listing

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCompositionResult
import kotlinx.coroutines.CoroutineScope
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilterInt
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKText

/**
 * Renders one selectable listing item; the shared state lists and animation handles pass through
 * unchanged to the click action.
 */
internal class OfferItemContent(
    private val item: OfferListingUI.OfferListingItemUI,
    private val widthState: MutableIntState,
    private val filters: SnapshotStateList<ListingKeyFilter>,
    private val selectedKeys: SnapshotStateList<ListingKeyFilterInt>,
    private val key: String,
    private val pendingFilters: SnapshotStateList<ListingKeyFilterInt>,
    private val onAction: () -> Unit,
    private val scope: CoroutineScope,
    private val onSelect: (ListingKeyFilterInt) -> Unit,
    private val isPlaying: MutableState<Boolean>,
    private val animatable: LottieAnimatable,
    private val composition: LottieCompositionResult,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Computed here because stringResource must be called during composition; ItemClickAction
        // stores it as the name of newly added filters.
        val locale = stringResource(2131951877, item.localization.name)
        val shape = RoundedCornerShape(8.dp)
        // background paints the rounded shape, then clip confines the click ripple to the same
        // shape. WidthCapture is remembered per widthState, while ItemClickAction is rebuilt on
        // every recomposition with current values.
        Box(
            modifier = Modifier
                .background(WAKColors.themeColor25(), shape)
                .clip(shape)
                .onSizeChanged(remember(widthState) { WidthCapture(widthState = widthState) })
                .clickable(
                    onClick = ItemClickAction(
                        filters = filters,
                        selectedKeys = selectedKeys,
                        key = key,
                        item = item,
                        locale = locale,
                        pendingFilters = pendingFilters,
                        onAction = onAction,
                        scope = scope,
                        onSelect = onSelect,
                        isPlaying = isPlaying,
                        animatable = animatable,
                        composition = composition,
                    ),
                ),
        ) {
            // The label uses a separate resource, formatted with the same item name.
            WAKText(
                text = stringResource(
                    2131951881,
                    item.localization.name,
                ),
                modifier = Modifier.padding(
                    horizontal = Paddings.medium,
                    vertical = Paddings.small,
                ),
                style = WAKTypography.buttonBoldStyle,
            )
        }
    }
}
