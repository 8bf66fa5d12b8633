package pl.tallatix.ui.features.orders

/**
 * What the last offline-documents action on an order was.
 */
enum class DownloadOperationType {
    Ongoing,
    Archived,
    Payments,
    Download,
    Update,
    Delete,
}
