/*
 * Handles the filter sheet's search action: it logs an analytics event, closes the sheet, hides
 * the keyboard, then passes the entered prices and selection to onSearch. The Ref holders and
 * Compose states are read only when the action runs, so the latest filter values are sent.
 */
package pl.tallatix.ui.features.offer.listing.filters

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.Ref
import pl.tallatix.ui.analytics.WAKAnalytics

/**
 * Implements () -> Unit, so an instance can be passed anywhere a no-argument callback is expected.
 */
internal class FiltersBottomSheetAction(
    private val analytics: WAKAnalytics,
    private val onDismiss: () -> Unit,
    private val keyboardController: SoftwareKeyboardController?,
    private val onSearch: (from: String, to: String, selection: String, selectedIndex: Int) -> Unit,
    private val selection: Ref.ObjectRef<String?>,
    private val selectedIndex: Ref.IntRef,
    private val fromPriceState: MutableState<TextFieldValue>,
    private val toPriceState: MutableState<TextFieldValue>,
) : () -> Unit {
    override fun invoke() {
        // All arguments are fixed, and the spread empty array leaves the trailing vararg empty.
        analytics.trackDetailedEvent(
            "plp_click",
            "plp_filters_section",
            null,
            null,
            "plp_layer",
            "button_primary",
            "wyszukaj_oferty",
            "",
            "",
            "search",
            null,
            "active",
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            *emptyArray()
        )
        onDismiss()
        this.keyboardController?.hide()
        // A null selection is sent as an empty string, and the price texts are sent unparsed, so
        // empty price fields arrive as empty strings.
        onSearch(
            fromPriceState.value.annotatedString.text, toPriceState.value.annotatedString.text,
            selection.element.orEmpty(), selectedIndex.element
        )
    }
}
