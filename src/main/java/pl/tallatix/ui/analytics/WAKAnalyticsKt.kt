/*
 * Turns a label into a lowercase slug with underscores for spaces and Polish letters reduced to
 * plain ones.
 */
@file:JvmName("WAKAnalyticsKt")

package pl.tallatix.ui.analytics

import java.util.Locale

/**
 * Lowercasing runs first so capitals are folded too: "Łódź Dom" → "łódź_dom" → "lodz_dom".
 */
fun String.toAnalyticsSlug() = replace(" ", "_")
    .lowercase(Locale.ROOT)
    .replace("ą", "a")
    .replace("ę", "e")
    .replace("ć", "c")
    .replace("ó", "o")
    .replace("ś", "s")
    .replace("ł", "l")
    .replace("ń", "n")
    .replace("ź", "z")
    .replace("ż", "z")
