package pl.tallatix.ui.utils

/**
 * Groups of three digits are split by a space, counted from the right: 1234567 becomes
 * "1 234 567".
 */
fun formatThousands(number: Int): String {
    return number
        .toString()
        .reversed()
        .chunked(3)
        .joinToString(" ")
        .reversed()
}
