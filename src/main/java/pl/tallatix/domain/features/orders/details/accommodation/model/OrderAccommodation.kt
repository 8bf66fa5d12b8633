/*
 * Holds an order's room data: room code and icon, plus adult and child counts with their icons.
 */
package pl.tallatix.domain.features.orders.details.accommodation.model

data class OrderAccommodation(
    val title: String,
    val header: String,
    val roomCode: String,
    val roomIcon: String,
    val participantsText: String,
    val adults: Int,
    val children: Int,
    val adultIcon: String,
    val childIcon: String
)
