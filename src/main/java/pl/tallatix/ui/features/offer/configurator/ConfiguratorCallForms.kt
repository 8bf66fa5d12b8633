package pl.tallatix.ui.features.offer.configurator

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.features.offer.OfferProductsHelper
import pl.tallatix.ui.features.offer.configurator.products.model.OfferConfiguratorProductsUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKTypography

// The configurator's code calls these members in the forms below; each stands for the member
// named on its right.

/** The finished result, as [OperationState.successValue]. */
val <T> OperationState<T>.data: T? get() = successValue

fun <T> OperationState<T>.getSuccessValue(): T? = successValue

fun <T> OperationState<T>.successValueOrNull(): T? = successValue

fun <T> OperationState<T>.valueOrNull(): T? = successValue

fun <T> OperationState<T>.getValueIfAvailable(): T? = valueIfAvailable

fun ErrorDetailsProvider.getErrorDetails(exception: Exception) = createErrorDetails(exception)

/** The price key of a luggage item: its code with the chosen adults and children counts. */
val OfferConfiguratorProductsUI.Luggage.Item.summary get() = getSummary()

/** The price key of a parking item: its id with the chosen dates, null until both are set. */
val OfferConfiguratorProductsUI.Parking.Item.summary get() = getSummary()

fun OfferProductsHelper.getPendingState() = pendingState

fun OfferProductsHelper.getSelectedState() = selectedState

fun OfferProductsHelper.getFilterState() = filterState

fun OfferProductsHelper.getCountState() = countState

fun OfferProductsHelper.getItems() = items

fun OfferProductsHelper.getProducts() = products

/** Paddings.standard is medium. */
val Paddings.standard: Dp get() = medium

@Composable fun WAKTypography.getLabelStyle() = labelBoldStyle
@Composable fun WAKTypography.getPriceStyle() = headlineBoldStyle
