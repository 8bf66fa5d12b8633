/*
 * Compares two strings by Polish-locale collation and returns a negative, zero or positive result,
 * as a Comparator does.
 */
package pl.tallatix.ui.features.offer.listing

import java.text.Collator
import java.util.Locale

internal object DestinationTextComparator : Function2<String, String, Int> {
    override operator fun invoke(first: String, second: String): Int {
        // A Collator instance is fetched on every comparison.
        return Collator.getInstance(Locale("pl", "PL")).compare(first, second)
    }
}
