/*
 * Turns the domain Saleroom into SaleroomUI by copying its fields and rebuilding each opening-hour
 * entry as the UI's own parcelable type. The JvmName annotation fixes the name of the generated
 * Java class.
 */
@file:JvmName("SaleroomUIKt")

package pl.tallatix.ui.features.saleroom.model

import pl.tallatix.domain.features.saleroom.list.model.Saleroom

fun Saleroom.toSaleroomUI(): SaleroomUI {
    // Opening hours keep their original order, and a null nextOpening stays null because of the
    // safe-call let.
    return SaleroomUI(
        id = this.id,
        address = this.address,
        city = this.city,
        isOpen = this.isOpen,
        openingHours = openingHours.map { SaleroomUI.OpeningHour(it.labelShort, it.label, it.from, it.to) },
        phone = this.phone,
        email = this.email,
        nextOpening = this.nextOpening?.let { SaleroomUI.OpeningHour(it.labelShort, it.label, it.from, it.to) },
        latitude = this.latitude,
        longitude = this.longitude
    )
}
