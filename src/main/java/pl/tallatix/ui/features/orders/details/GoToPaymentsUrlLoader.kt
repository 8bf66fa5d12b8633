package pl.tallatix.ui.features.orders.details

import com.garlaro.android.arch.ui.navigation.NavigationDispatcher

/**
 * Loads the payments URL, emits the busy state and navigates to the URL.
 */
internal class GoToPaymentsUrlLoader(private val viewModel: OrderDetailsViewModel) {
    suspend operator fun invoke(): String {
        // Fetched before busy is emitted, so a throwing use case emits nothing and never
        // navigates.
        val paymentsUrl = viewModel.paymentsUrlUseCase.invoke(viewModel.orderNumber)
        viewModel.busyState.emit(true)
        viewModel.navigationDispatcher.navigate(paymentsUrl)
        return paymentsUrl
    }
}
