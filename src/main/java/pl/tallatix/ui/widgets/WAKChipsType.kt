package pl.tallatix.ui.widgets

/**
 * What a WAKChips is for: a plain chip, a radio option, a drop-down opener, a chip with a close
 * icon, or a chip that stays clickable while shown as disabled.
 */
enum class WAKChipsType {
    Standard,
    Radio,
    DropDown,
    Closeable,
    ClickableDisabled,
}
