package pl.tallatix.ui.utils

/**
 * A space goes between every character: 1234 becomes "1 2 3 4".
 */
fun formatThousands(number: Int): String {
    return number
        .toString()
        .reversed()
        .toList()
        .joinToString(" ")
        .reversed()
}
