/*
 * Maps the view model's configuration type to a bottom sheet kind, returning it in a fresh Compose
 * state on each call.
 */
package pl.tallatix.ui.features.offer.configurator.variants

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class OfferConfiguratorBottomSheetTypeLambda(
    @JvmField val viewModel: OfferConfiguratorVariantsViewModel
) : () -> MutableState<BottomSheetType?> {

    // Picks the bottom sheet by the ordinal of the configured item type
    override fun invoke(): MutableState<BottomSheetType?> {
        val ordinal = viewModel.configurationType.ordinal
        return mutableStateOf(
            if (ordinal != 2) {
                if (ordinal != 3) {
                    // Only ordinals 2, 3 and 4 pick a sheet. For example, ordinal 1 falls through
                    // to null, which means no sheet.
                    if (ordinal != 4) null else BottomSheetType.Transport
                } else {
                    BottomSheetType.Catering
                }
            } else {
                BottomSheetType.Airport
            }
        )
    }
}
