/*
 * Renders a search card for picking departure points: a header with an icon, a name and a one-line
 * summary of the current pick, and, for the Departure card type, a fixed-height panel with
 * transport-list chips and a picker body. selectedTypeId is an input; the chips hand
 * onFilterChange to TransportTypeChipClick for changing it. Picked ids live in the shared
 * selectedItems snapshot list, which the pickers mutate directly and the summary label reads back.
 * Departure ids, airport ids and flat transport-type ids all go into that one list, so labels and
 * checkbox states are recomputed from it on each recomposition.
 */
package pl.tallatix.ui.features.search

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.R
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.search.model.OfferSearchUI
import pl.tallatix.ui.features.search.model.SearchDeparturesUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.analytics.toAnalyticsSlug
import androidx.compose.material.Icon
import pl.tallatix.ui.widgets.WAKCheckbox
import pl.tallatix.ui.widgets.WAKChips
import pl.tallatix.ui.widgets.WAKChipsType
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.WAKTextButton
import pl.tallatix.ui.widgets.WAKTriStateCheckbox

/**
 * Holds the card's inputs as constructor values; only selectedItems is mutated here, and because
 * it is a SnapshotStateList each add or remove recomposes every composable reading it. A null
 * offerSearch or departures puts the header into its loading form and leaves the card without a
 * click handler.
 */
class SearchDepartureCardContent (val offerSearch: OfferSearchUI?,
                                  val departures: SearchDeparturesUI?,
                                  val cardType: SearchCardType?,
                                  val onClick: () -> Unit,
                                  val selectedTypeId: Int?,
                                  val selectedItems: SnapshotStateList<Int>,
                                  val onFilterChange: (Int?) -> Unit,
                                  val analytics: WAKAnalytics,
                                  val source: String) {

    /**
     * Builds the header row for every card type and adds the chip row and picker body only when
     * cardType is Departure; any other value, null included, gives a summary card that becomes
     * clickable once data is loaded.
     */
    @Composable
    fun renderCard() {

        // The fixed 600dp height for the Departure type bounds this column, so the fillMaxSize
        // pickers below get only the height left after the header and chips and scroll within it;
        // animateContentSize animates the switch between that height and the wrap-content one.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .animateContentSize()
                .then(
                    if (offerSearch != null
                        && departures != null
                        && cardType != SearchCardType.Departure) {
                        // Attached only when both offerSearch and departures are present and the
                        // card is not the Departure panel, so a loading card ignores taps.
                        Modifier.clickable { onClick() }
                    } else {
                        Modifier
                    }
                )
                .clip(shape = RoundedCornerShape(12.dp))
                .fillMaxWidth()
                .then(
                    if (cardType == SearchCardType.Departure)
                        Modifier.height(600.dp)
                    else
                        Modifier
                )
                .padding(Paddings.medium)
        ) {
            // spacedBy already puts a small gap between children, so the explicit small Spacers
            // double the gaps after the icon and the name, and the weighted Spacer pushes the
            // summary label to the end.
            Row(horizontalArrangement = Arrangement.spacedBy(Paddings.small),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // Icon and name both read items.get(2) of offerSearch; while offerSearch is null
                // the url is null, and the location drawable is passed as the placeholder.
                WAKImage(url = offerSearch?.items?.get(2)?.imageUrl,
                    modifier = Modifier.size(20.dp)
                        .wakPlaceholder(
                            isLoading = offerSearch == null || departures == null
                        ),
                    placeholder = {
                        Image(painterResource(R.drawable.ic_location_2),
                            contentDescription = null)})

                Spacer(modifier = Modifier
                    .width(Paddings.small)
                )

                WAKText(
                    text = offerSearch?.items?.get(2)?.name,
                    modifier = Modifier
                        .wakPlaceholder(
                            Modifier.width(56.dp),
                            isLoading = offerSearch == null || departures == null
                        ),
                    style = WAKTypography.headlineSmallStyle()
                )

                Spacer(modifier = Modifier
                    .width(Paddings.small)
                )

                Spacer(modifier = Modifier
                    .weight(1f)
                )

                // The summary label appears only outside the Departure panel, where the chips
                // already show the chosen list.
                if (cardType != SearchCardType.Departure) {
                    val transportTypeLists = departures?.transportTypeLists
                    // A null selectedTypeId, or an id matching no list, gives a null transport,
                    // and the label falls back to the no-departures string.
                    val transport: SearchDeparturesUI.TransportTypeList? = transportTypeLists?.firstOrNull { it.id == selectedTypeId }
                    val displayName = when {
                        transport == null || transportTypeLists == null -> null
                        // The first transport type without any selection shows the default label
                        transportTypeLists.first().id != transport.id || selectedItems.isNotEmpty() -> {
                            // transportTypeLists.first() cannot throw here, since a non-null
                            // transport means the list had a match. With lists [P, Q] and nothing
                            // selected, choosing Q shows Q's label while P shows the default text.
                            when (transport.type) {
                                SearchDeparturesUI.Type.NestedDepartureSelect -> {
                                    // With nothing selected the transport's own name is shown; the
                                    // elvis fallback after joinToString covers only a null
                                    // transportTypes.
                                    if (selectedItems.isNotEmpty()) {
                                        // A departure whose airports are all selected, or which is
                                        // picked itself with no airport picked, collapses to
                                        // its own name; otherwise only the selected airports are
                                        // named. For example, with airports X and Y both picked it
                                        // shows "A", and with only X it shows "X". A departure
                                        // without airports counts as fully selected, because all()
                                        // on an empty list is true.
                                        transport.transportTypes
                                            ?.asSequence()
                                            ?.map { it.departures.orEmpty() }
                                            ?.flatten()
                                            ?.filter { departure ->
                                                selectedItems.contains(departure.id) ||
                                                    departure.airports.any { selectedItems.contains(it.id) }
                                            }
                                            ?.map { departure ->
                                                if (departure.airports.all { selectedItems.contains(it.id) } ||
                                                    (selectedItems.contains(departure.id) && departure.airports.none { selectedItems.contains(it.id) }))
                                                    // Each kept departure yields a list of names, which
                                                    // are flattened into one sequence and de-duplicated
                                                    // before joining, so two picks with the same name
                                                    // appear once.
                                                    listOf(departure.name)
                                                else
                                                    departure.airports
                                                        .filter { selectedItems.contains(it.id) }
                                                        .map { it.name }
                                            }
                                            ?.flatten()
                                            ?.distinct()
                                            ?.joinToString(", ")
                                            ?: transport.name
                                    }
                                    else transport.name
                                }
                                SearchDeparturesUI.Type.FlatDepartureSelect -> {
                                    if (selectedItems.isNotEmpty()) {
                                        // Selected ids are matched against the transport types
                                        // themselves, in list order: with types A (1), B (2), C
                                        // (3) and selection [3, 1], the label reads "A, C".
                                        transport.transportTypes
                                            ?.filter { selectedItems.contains(it.id) }
                                            ?.joinToString(", ") { it.name }
                                            ?: transport.name
                                    }
                                    else transport.name
                                }
                                // This type ignores selectedItems entirely.
                                SearchDeparturesUI.Type.NoDepartureSelect -> transport.name
                            }
                        }
                        else -> stringResource(R.string.no_departures_button_text)
                    } ?: stringResource(R.string.no_departures_button_text)
                    // Kept to one line, end-aligned and ellipsized, so a long joined selection is
                    // cut off instead of wrapping the header.
                    WAKText(
                        text = displayName,
                        modifier = Modifier
                            .wakPlaceholder(
                                isLoading = offerSearch == null || departures == null
                            ),
                        textAlign = TextAlign.End,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = WAKTypography.buttonBoldStyle()
                    )
                }
            }

            if (cardType == SearchCardType.Departure) {
                Spacer(modifier = Modifier
                    .height(12.dp)
                )

                Row(
                    horizontalArrangement = Arrangement.spacedBy(Paddings.small),
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        // Lets the content reach past the card's horizontal padding
                        .layout { measurable, constraints ->
                            val horizontalPadding = Paddings.medium.roundToPx()
                            // Measured with maxWidth widened by twice the padding; since the
                            // reported width exceeds the incoming constraint, Compose coerces the
                            // size back and centres the content, shifting it left by one padding.
                            // With content width W and padding p, the row is W + 2p wide and spans
                            // from -p to W + p.
                            val placeable = measurable.measure(
                                constraints.copy(maxWidth = constraints.maxWidth + 2 * horizontalPadding)
                            )
                            // Placed at the origin; the left shift comes from the coerced size,
                            // not from this call.
                            layout(placeable.width, placeable.height) {
                                placeable.place(0, 0)
                            }
                        }
                        .fillMaxWidth()
                        .horizontalScroll(rememberScrollState())
                ) {

                    // Leading and trailing spacers, added to the spacedBy gaps, keep the first and
                    // last chip off the overhanging edges when the row is scrolled to either end.
                    Spacer(modifier = Modifier
                        .width(Paddings.small)
                    )

                    // One radio chip per transport list; a chip counts as checked, and gets the
                    // check icon, only when its id equals selectedTypeId.
                    departures?.transportTypeLists?.forEach { transportTypeList ->
                        WAKChips(text = transportTypeList.name,
                            modifier = Modifier
                                .padding(vertical = Paddings.extraSmall),
                            type = WAKChipsType.Radio,
                            onclick = TransportTypeChipClick(onFilterChange, transportTypeList, analytics, selectedTypeId, source),
                            checked = transportTypeList.id == selectedTypeId,
                            icon = if (transportTypeList.id == selectedTypeId)
                                R.drawable.ic_check
                            else
                                null)
                    }

                    Spacer(modifier = Modifier
                        .width(Paddings.small)
                    )
                }

                // The body below the chips follows the chosen list's type; with no matching list
                // only the header and chips are shown.
                val transport = departures?.transportTypeLists?.firstOrNull { it.id == selectedTypeId }
                if (transport != null) {
                    when (transport.type) {
                        SearchDeparturesUI.Type.NestedDepartureSelect -> NestedDepartures(transport)
                        SearchDeparturesUI.Type.FlatDepartureSelect -> ScrollableDepartures(transport)
                        SearchDeparturesUI.Type.NoDepartureSelect -> {
                            // Lists without a picker show their name and description centred in
                            // the remaining space.
                            Column(
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.Start,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(Paddings.large)
                            ) {
                                WAKText(
                                    text = transport.name,
                                    modifier = Modifier.fillMaxWidth(),
                                    textAlign = TextAlign.Center,
                                    style = WAKTypography.titleStyle()
                                )

                                Spacer(modifier = Modifier
                                    .height(12.dp)
                                )

                                WAKText(
                                    text = transport.description,
                                    modifier = Modifier.fillMaxWidth(),
                                    textAlign = TextAlign.Center,
                                    style = WAKTypography.buttonBoldStyle()
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Renders one checkbox row per transport type of a flat list, each toggling that type's id in
     * selectedItems; membership is checked first, so this path never adds an id twice.
     */
    @Composable
    fun ScrollableDepartures(transport: SearchDeparturesUI.TransportTypeList) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                // Lets the content reach past the card's horizontal padding
                .layout { measurable, constraints ->
                    val horizontalPadding = Paddings.medium.roundToPx()
                    // Same widening as the chip row: measured W + 2p wide and centred, so the list
                    // overhangs the card padding by p on each side.
                    val placeable = measurable.measure(
                        constraints.copy(maxWidth = constraints.maxWidth + 2 * horizontalPadding)
                    )
                    layout(placeable.width, placeable.height) {
                        placeable.place(0, 0)
                    }
                }
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // Dividers go only between rows, inset 48dp at the start and by the medium padding at
            // the end.
            transport.transportTypes?.forEachIndexed { i, it ->
                if (i != 0) {
                    WAKDivider(modifier = Modifier.padding(start = 48.dp, end = Paddings.medium))
                }

                // Row tap and checkbox run the same toggle; the checkbox ignores its new-value
                // argument and derives the change from the list, so both stay in step with
                // selectedItems.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .clickable(
                            onClick = {
                                if (selectedItems.contains(it.id))
                                    selectedItems.remove(it.id)
                                else
                                    selectedItems.add(it.id)
                            },
                        )
                ) {
                    WAKCheckbox(checked = selectedItems.contains(it.id),
                        onCheckedChange = { _ ->
                            if (selectedItems.contains(it.id))
                                selectedItems.remove(it.id)
                            else
                                selectedItems.add(it.id)
                        }
                    )

                    WAKText(
                        text = it.name,
                        style = WAKTypography.buttonBoldStyle()
                    )
                }
            }
        }
    }

    /**
     * Renders departures grouped under a caption per transport type, each with a tri-state
     * checkbox and, when expanded, a checkbox per airport. Departure rows read and write both
     * departure and airport ids in selectedItems, while expansion is local UI state kept in
     * expandedStates.
     */
    @Composable
    fun NestedDepartures(transport: SearchDeparturesUI.TransportTypeList) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                // Lets the content reach past the card's horizontal padding
                .layout { measurable, constraints ->
                    val horizontalPadding = Paddings.medium.roundToPx()
                    // Same widening as the chip row, so the list overhangs the card padding by one
                    // padding on each side.
                    val placeable = measurable.measure(
                        constraints.copy(maxWidth = constraints.maxWidth + 2 * horizontalPadding)
                    )
                    layout(placeable.width, placeable.height) {
                        placeable.place(0, 0)
                    }
                }
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // Expanded rows, keyed by the departure's index within its transport type and its id
            val expandedStates = remember { mutableStateListOf<Pair<Int, Any?>>() }

            // expandedStates is remembered inside this composable, so expansion is lost whenever
            // the picker leaves composition, such as after switching to another list type. The
            // index in the key restarts per transport type, which is why the id is paired with it.
            transport.transportTypes?.forEach { transportType ->
                WAKText(
                    text = transportType.name,
                    modifier = Modifier
                        .padding(
                            start = Paddings.medium,
                            top = 12.dp,
                            end = Paddings.medium
                        ),
                    color = WAKColors.themeColor30(),
                    style = WAKTypography.captionStyle()
                )

                // idx restarts at 0 for each transport type, so the first departure of every group
                // gets no divider.
                transportType.departures?.forEachIndexed { idx, departure ->
                    if (idx != 0) {
                        WAKDivider(modifier = Modifier.padding(start = 48.dp, end = Paddings.medium))
                    }

                    // Flags read from selectedItems during composition; for a departure without
                    // airports any() is false while all() and none() are true.
                    val isChecked = selectedItems.contains(departure.id)
                    val hasChildren = departure.airports.isNotEmpty()
                    val anyChildChecked = departure.airports.any { selectedItems.contains(it.id) }
                    val allChildrenChecked = departure.airports.all { selectedItems.contains(it.id) }
                    val noChildChecked = departure.airports.none { selectedItems.contains(it.id) }

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .padding(
                                start = 2.dp,
                                end = if (hasChildren) 10.dp else Paddings.medium
                            )
                            .clickable(
                                onClick = {
                                    when {
                                        // With any airport ticked, all of them included, a tap
                                        // removes every airport id of this departure and leaves
                                        // its own id as it was; a departure picked with no airport
                                        // ticked is removed; every other case adds the departure
                                        // id.
                                        hasChildren && (allChildrenChecked || anyChildChecked) ->
                                            selectedItems.removeAll(departure.airports.map { it.id })
                                        noChildChecked && isChecked -> selectedItems.remove(departure.id)
                                        else -> selectedItems.add(departure.id)
                                    }
                                },
                            )
                    ) {
                        // For departure D (10) with airports X (11) and Y (12): [] is Off; a tap
                        // gives [10], On; ticking X gives [10, 11], Indeterminate; a tap removes
                        // 11 and 12, leaving [10], On. Ticking X and Y alone gives [11, 12], On,
                        // and a tap clears both to Off.
                        val state = if ((hasChildren && allChildrenChecked) || (hasChildren && noChildChecked && isChecked) || (isChecked && !hasChildren))
                            ToggleableState.On
                        else
                            if (hasChildren && anyChildChecked)
                                ToggleableState.Indeterminate
                            else
                                ToggleableState.Off

                        // Runs the same transition as the row tap; only this checkbox sends an
                        // analytics event, and only when the state computed before the tap was Off
                        // or Indeterminate, so unticking a fully checked departure is not tracked.
                        WAKTriStateCheckbox(state = state,
                            onClick = {
                                when {
                                    hasChildren && (allChildrenChecked || anyChildChecked) ->
                                        selectedItems.removeAll(departure.airports.map { it.id })
                                    noChildChecked && isChecked -> selectedItems.remove(departure.id)
                                    else -> selectedItems.add(departure.id)
                                }

                                if (state != ToggleableState.On) {
                                    analytics.trackDetailedEvent(
                                        eventName = "search_section_click",
                                        sectionNameValue = "search:_trip_from",
                                        clickTypeValue = "a:_checkbox",
                                        clickTextValue = departure.name.toAnalyticsSlug(),
                                        pageTypeValue = source,
                                    )
                                }
                            }
                        )

                        WAKText(
                            text = departure.name,
                            style = WAKTypography.buttonBoldStyle()
                        )

                        Spacer(modifier = Modifier
                            .weight(1f)
                        )

                        // The expand toggle exists only for departures with airports; a null
                        // expand or collapse text shows as an empty string.
                        if (departure.airports.isNotEmpty())
                            WAKTextButton(
                                text = if (expandedStates.contains(idx to departure.id))
                                    transport.collapseText ?: ""
                                else
                                    transport.expandText ?: "",
                                onClick = {
                                    if (expandedStates.contains(idx to departure.id)) {
                                        expandedStates.remove(idx to departure.id)
                                    } else {
                                        // Only expanding is tracked; collapsing sends no event.
                                        expandedStates.add(idx to departure.id)

                                        analytics.trackDetailedEvent(
                                            eventName = "search_section_click",
                                            sectionNameValue = "search:_trip_from",
                                            clickTypeValue = "button_link",
                                            clickTextValue = departure.name.toAnalyticsSlug(),
                                            pageTypeValue = source,
                                        )
                                    }
                                }
                            )
                    }

                    // Airport rows animate in and out under their departure, indented 48dp to
                    // match the divider inset.
                    AnimatedVisibility(
                        visible = expandedStates.contains(idx to departure.id),
                    ) {
                        Column(modifier = Modifier.padding(start = 48.dp)) {
                            departure.airports.forEach { airport ->
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(48.dp)
                                ) {
                                    // Toggles only this airport's id; the departure row above
                                    // recomputes its tri-state from the changed list on the next
                                    // recomposition.
                                    WAKCheckbox(checked = selectedItems.contains(airport.id),
                                        onCheckedChange = {
                                            if (selectedItems.contains(airport.id))
                                                selectedItems.remove(airport.id)
                                            else
                                                selectedItems.add(airport.id)
                                        }
                                    )

                                    WAKText(
                                        text = airport.name,
                                        style = WAKTypography.buttonBoldStyle()
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
