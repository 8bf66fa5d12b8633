package pl.tallatix.ui.features.orders

/**
 * An action chosen on an order's summary.
 */
enum class SummaryDetailActionType
