/*
 * No-op dismiss action that SaveDocumentErrorHandler attaches to document-saving errors.
 */
package pl.tallatix.ui.features.orders.details

object SaveDocumentDismissed : Function0<Unit> {
  override fun invoke() {}
}
