/*
 * Builds the lazy list of the variants screen: a 36 dp gap, one filter row, a 24 dp gap, then one
 * Variant item per entry of the variants operation. It implements Function1 over LazyListScope and
 * stores most of its states as State<*> fields. It casts them back to concrete types only where
 * they are passed on or read.
 */
package pl.tallatix.ui.features.offer.configurator.variants

import pl.tallatix.ui.features.offer.configurator.valueOrNull
import pl.tallatix.ui.features.offer.configurator.filters.model.OfferConfiguratorFiltersUI
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import pl.tallatix.ui.features.offer.configurator.variants.model.OfferConfiguratorVariantUI

internal class OfferConfiguratorVariantsListContent(
    val scrollState: ScrollState,
    val viewModel: OfferConfiguratorVariantsViewModel,
    val enabled: Boolean,
    val selectedIndex: MutableIntState,
    val selectedPage: MutableIntState,
    val selectedOffset: MutableIntState,
    val variantKey: State<*>,
    val expanded: MutableState<BottomSheetType?>,
    val scope: CoroutineScope,
    val screenStates: AppScreenStates,
    val dateState: State<*>,
    val cityState: State<*>,
    val transportState: State<*>,
    val boardState: State<*>,
    val participantsState: State<*>,
    val variantsOperation: State<*>,
    val selectedVariantKey: State<*>,
) : Function1<LazyListScope, Unit> {
    /**
     * The unchecked casts narrow each State<*> field to the type that VariantsRowContent or
     * Variant takes, so they hold only if callers pass states of those types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(listScope: LazyListScope) {
        listScope.item { Spacer(Modifier.height(36.dp)) }
        // The selection, sheet, scope and screen-state arguments pass through unchanged. Only the
        // filter, date, city, transport, board and participants states are cast here.
        listScope.item {
            VariantsRowContent(
                scrollState, viewModel, enabled, selectedIndex, selectedPage, selectedOffset,
                variantKey as State<OperationState<OfferConfiguratorFiltersUI>>, expanded, scope, screenStates,
                dateState as State<SnapshotStateList<String>>, cityState as State<SnapshotStateList<Int>>,
                transportState as State<SnapshotStateList<Int>>, boardState as State<Int?>, participantsState as State<SnapshotStateList<Int>>,
            )
        }
        listScope.item { Spacer(Modifier.height(24.dp)) }
        // Without loaded variants, five empty placeholder rows are shown
        val currentVariants = (variantsOperation.value as OperationState<*>).valueOrNull() as ImmutableList<OfferConfiguratorVariantUI?>? ?: (1..5).map { null }
        // Items have no key, so rows are identified by position. For example, three loaded
        // variants give three items after the spacers and filter row. No loaded variants give five
        // null items. Each row gets selectedVariantKey's current value cast to String.
        listScope.items(items = currentVariants, contentType = OfferConfiguratorVariantsDefaultContentType,) { variant ->
            Variant(enabled, selectedVariantKey.value as String, variant, viewModel)
        }
    }
}
