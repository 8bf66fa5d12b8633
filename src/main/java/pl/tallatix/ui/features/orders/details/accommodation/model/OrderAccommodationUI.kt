package pl.tallatix.ui.features.orders.details.accommodation.model

/**
 * Models.
 */

data class OrderAccommodationUI(val title: String, val header: String, val roomCode: String, val roomIcon: String, val participantsText: String, val adults: Int, val children: Int, val adultIcon: String, val childIcon: String)
