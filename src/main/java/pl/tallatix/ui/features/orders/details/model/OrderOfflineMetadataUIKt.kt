package pl.tallatix.ui.features.orders.details.model
