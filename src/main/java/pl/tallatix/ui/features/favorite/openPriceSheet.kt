/*
 * Builds a click handler that sets the shared sheet type to Price, then starts a coroutine in the
 * given scope to show the modal bottom sheet.
 */
package pl.tallatix.ui.features.favorite

import androidx.compose.runtime.MutableState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The type is written before launch returns, so it is already set when show runs.
 */
fun openPriceSheet(scope: CoroutineScope, sheetType: MutableState<BottomSheetType?>, states: AppScreenStates): () -> Unit = {
	sheetType.value =BottomSheetType.Price
	scope.launch{showModalBottomSheet(states)}
}
