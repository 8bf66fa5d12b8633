package pl.tallatix.ui.features.orders.details.ahead.model
