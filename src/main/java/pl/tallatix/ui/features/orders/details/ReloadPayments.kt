/*
 * Only emits false to busyState; no payment data is loaded here.
 */
package pl.tallatix.ui.features.orders.details

suspend fun reloadPayments(viewModel: OrderDetailsViewModel) {
  viewModel.busyState.emit(false)
}
