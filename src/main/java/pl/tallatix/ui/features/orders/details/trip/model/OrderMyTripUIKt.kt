package pl.tallatix.ui.features.orders.details.trip.model
