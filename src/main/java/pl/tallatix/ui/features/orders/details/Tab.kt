package pl.tallatix.ui.features.orders.details

import androidx.annotation.StringRes
import pl.tallatix.ui.R

/**
 * The tabs of the order details, in their order on screen.
 */
enum class Tab(@StringRes val titleRes: Int) {
    DETAILS(R.string.order_details_tab_details),
    PAYMENTS(R.string.order_details_tab_payments),
    DOCUMENTS(R.string.order_details_tab_documents),
    ADDITIONAL_PRODUCTS(R.string.order_details_tab_additional_products);

    /** The tab title, as the scrollable tabs read it. */
    val stringRes: Int get() = titleRes
}
