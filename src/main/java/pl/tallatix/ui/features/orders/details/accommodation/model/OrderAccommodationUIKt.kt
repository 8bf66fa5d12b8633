package pl.tallatix.ui.features.orders.details.accommodation.model
