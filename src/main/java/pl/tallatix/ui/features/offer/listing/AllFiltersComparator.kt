/*
 * Orders listing filters alphabetically by label, using Polish collation rules so Polish letters
 * sort by language rather than raw character codes.
 */
package pl.tallatix.ui.features.offer.listing

import java.text.Collator
import java.util.Locale
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter

internal object AllFiltersComparator : Comparator<ListingKeyFilter> {
	private val collator = Collator.getInstance(Locale("pl", "PL"))
	override fun compare(o1: ListingKeyFilter, o2: ListingKeyFilter): Int {
		return collator.compare(
			o1.label,
			o2.label
		)
	}
}
