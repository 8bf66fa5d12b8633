package pl.tallatix.ui.features.orders.details

import com.garlaro.android.arch.ui.launchInCoroutineScope

internal class DeleteOrderAction(private val model: OrderDetailsViewModel) : (() -> Unit) {
    override fun invoke() {

        fun deleteOrder2() {
            // The three steps are handed over in this order, tied to mapDetailsState.
            model.launchInCoroutineScope(model.mapDetailsState, deleteOrderStep1(model),
                deleteOrderStep2(model), deleteOrderStep3(model))
        }

        deleteOrder2()
    }
}
