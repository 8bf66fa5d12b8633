package pl.tallatix.ui.features.orders.details.saleroom.model
