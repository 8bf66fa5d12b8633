package pl.tallatix.ui.features.search.destination

import java.text.Collator
import java.util.Locale
import pl.tallatix.ui.features.search.model.SearchCountriesUI

// Orders countries by name using Polish collation rules.
internal object CountryNameComparator : (SearchCountriesUI.Country, SearchCountriesUI.Country) -> Int {
    override fun invoke(
        a: SearchCountriesUI.Country,
        b: SearchCountriesUI.Country,
    ): Int {
        val locale = Locale("pl", "PL")
        val collator = Collator.getInstance(locale)
        // Polish collation sorts letters such as "Ł" right after "L", not after "Z" as code-point
        // order would.
        return collator.compare(a.label, b.label)
    }
}
