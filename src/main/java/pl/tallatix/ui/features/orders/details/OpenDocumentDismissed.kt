/*
 * No-op action that OpenDocumentErrorHandler attaches to document-opening errors, so dismissing
 * does nothing more.
 */
package pl.tallatix.ui.features.orders.details

object OpenDocumentDismissed : Function0<Unit> {
  override fun invoke() {}
}
