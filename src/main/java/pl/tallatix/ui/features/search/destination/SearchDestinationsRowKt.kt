/*
 * Draws a horizontally scrolling row of country tiles that toggle destination filters in a shared
 * list, or ten grey placeholder tiles while the country data is still null. Each tile works out
 * whether its country, or any loaded region or city under it, is in the filter list. A hand-drawn
 * star animation plays forward or backward to match that state. A tap adds or removes the country
 * filter and sends an analytics event. Since `destinations` is a snapshot list, each change
 * recomposes the row and refreshes every tile's selected state.
 */
package pl.tallatix.ui.features.search.destination

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition

import kotlinx.coroutines.launch

import pl.tallatix.ui.R
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.offer.listing.model.Filter
import pl.tallatix.ui.features.offer.listing.model.ListingFilter
import pl.tallatix.ui.features.search.*
import pl.tallatix.ui.features.search.model.SearchCountriesUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.LocalAnalytics
import pl.tallatix.ui.utils.LocalPageType
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText

/**
 * `ui` being null means loading and shows the skeleton. Otherwise `ui.countriesList` must hold at
 * least two entries, because the code reads `first()` and index 1. `destinations` is changed in
 * place and is shared with whatever else reads the selected filters.
 */
@Composable
fun SearchDestinationsRow(
    ui: SearchCountriesUI?,
    destinations: SnapshotStateList<Filter>,
) {
    // Analytics and page type come from composition locals, so they are read once here and
    // captured by every tile's click handler.
    val analytics = LocalAnalytics.current
    val type = LocalPageType.current
    // One scroll state is remembered for the whole row, so the scroll position survives
    // recomposition when selections change.
    val scrollState = rememberScrollState()


    // With an incoming max width of 360dp, the content is measured against a 392dp limit. That
    // width is reported as the row's own size and the content is placed at the left edge.
    Row(
        horizontalArrangement = Arrangement.spacedBy(Paddings.horizontal),
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            // Measures the content 32dp wider than the incoming max width
            .layout { measurable, constraints ->
                val placeable =
                    measurable.measure(
                        constraints.copy(
                            maxWidth = 32.dp.roundToPx() + constraints.maxWidth
                        )
                    )

                // The layout size is taken from the measured content rather than the incoming
                // constraints, so it can exceed the parent's max width by up to 32dp.
                layout(placeable.width, placeable.height) {
                    placeable.place(0, 0)
                }
            }
            .fillMaxHeight()
            .horizontalScroll(scrollState)
    ) {
        // The leading spacer plus `spacedBy` puts a gap before the first tile; the trailing spacer
        // mirrors it at the end.
        Spacer(Modifier.width(Paddings.horizontal))
        // While `ui` is null, placeholder tiles fill the row in place of real countries.
        if (ui == null) {
            SearchDestinationRowSkeleton()
        } else {
            // The first list decides which countries appear and in what order. The second list
            // only supplies a richer entry with the same id, for example one with loaded regions.
            ui.countriesList.first().countries.forEach {
                // Prefer the matching entry from the second list, if there is one
                val country = ui.countriesList[1].countries.firstOrNull { country ->
                    country.id == it.id
                } ?: it
                // `removeIf` doubles as the toggle test. It returns true only if a filter with
                // this country's id was already present, in which case the click just deselects.
                val onClickCountry: () -> Unit = {
                    val isDeleted =
                        destinations.removeIf { filter -> filter.value == country.id }
                    if (!isDeleted) {
                        // When the country is added, region and city filters under it are dropped,
                        // as the whole country now covers them. Only regions and cities already
                        // loaded into the state objects can be found and removed.
                        destinations.add(
                            ListingFilter(
                                value = country.id,
                                _label = country.label
                            )
                        )
                        // A region filter is removed only when its parent is this country, so a
                        // region id shared with another country's filter is left untouched.
                        country.regionsState.value?.regionsList?.forEach { regionsList ->
                            regionsList.regions.forEach { region ->
                                destinations.removeIf { filter ->
                                    filter.value == region.id && filter.parentValue == country.id
                                }
                                // City filters must match on city, region and country. Filters
                                // that are not `ListingFilter` have no grandparent value, so the
                                // cast gives null and they never match here.
                                region.cities.value?.citiesList?.forEach { cityList ->
                                    cityList.cities.forEach { city ->
                                        destinations.removeIf { filter ->
                                            filter.value == city.id && filter.parentValue == region.id && (filter as? ListingFilter)?.grandParentValue == country.id
                                        }
                                    }
                                }
                            }
                        }
                    }
                    analytics.trackDetailedEvent(
                        event = "search_section_click",
                        category = "search:_destination",
                        action = "${if (isDeleted) "d" else "a"}:_icon",
                        label = country.label.toAnalyticsSlug(),
                        asset = "top_10",
                        substep = "",
                        type = type
                    )
                }
                // True when any loaded region of this country is selected under it. This stays
                // false while `regionsState` holds null, because `orEmpty` yields an empty list.
                val isRegionSelected = country.regionsState.value?.regionsList
                    .orEmpty()
                    .flatMap { it.regions }
                    .any { region ->
                        destinations.any { it.value == region.id && it.parentValue == country.id }
                    }
                // Unlike the region check, a city counts as selected by id alone, whatever its
                // parent values are.
                val isCitySelected =
                    country.regionsState.value?.regionsList
                        .orEmpty()
                        .flatMap { it.regions }
                        .flatMap { region ->
                            region.cities.value?.citiesList
                                .orEmpty()
                                .flatMap { it.cities }
                        }
                        .any { city ->
                            destinations.any { it.value == city.id }
                        }
                // The tile shows as selected if the country itself or anything beneath it is
                // chosen. So a country with only a selected city still shows the star.
                val isCountrySelected = destinations.any { it.value == country.id }
                val isSelected = isCountrySelected || isRegionSelected || isCitySelected
                // The composition, scope and animatable are remembered per tile. Because the tiles
                // come from a loop, their identity follows their position in the first list.
                val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.anim_fav_star_hand_drawn))
                val animationScope = rememberCoroutineScope()
                val lottieAnimatable = rememberLottieAnimatable()
                // This keeps the star in step with selection changes made elsewhere. When selected
                // with progress at 0 it plays forward to 1; when deselected with progress at 1 it
                // plays backward to 0. Partial progress triggers neither branch.
                if (lottieAnimatable.value == 0f && isSelected) {
                    animationScope.launch {
                        lottieAnimatable.animate(composition, speed = 1f)
                    }
                } else if (lottieAnimatable.value == 1f && !isSelected) {
                    animationScope.launch {
                        lottieAnimatable.animate(composition, speed = -1f)
                    }
                }
                // `indication = null` removes the ripple, so the star animation is the only visual
                // feedback for a tap.
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .clickable(
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() }
                        ) {
                            // The filter list is updated first; the animation below then runs from
                            // the selection state captured before the tap.
                            onClickCountry()
                            // `isSelected` is the state before the click. So a selected tile plays
                            // backward (-1) and an unselected one plays forward (1).
                            val speed = if (isSelected) -1f else 1f
                            animationScope.launch {
                                lottieAnimatable.animate(composition, speed = speed)
                            }
                        }
                ) {
                    // The image and the star overlay share this circular box. `clip` keeps both
                    // inside the circle.
                    Box(
                        modifier = Modifier
                            .background(
                                WAKColors.themeColor29(),
                                CircleShape
                            )
                            .clip(CircleShape),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // A missing image shows the placeholder picture over the circle
                        // background.
                        WAKImage(
                            country.imageUrl.orEmpty(),
                            modifier = Modifier
                                .size(64.dp),

                            content = `ComposableSingletons$SearchDestinationsRowKt`.lambda
                        )
                        // `progress` is read through a lambda, so animation frames redraw the star
                        // without recomposing the tile.
                        LottieAnimation(
                            composition = composition,
                            progress = { lottieAnimatable.value },
                            modifier = Modifier.matchParentSize()
                        )
                    }
                    // The label is fixed to the 64dp image width and cut to one ellipsised line,
                    // so long country names do not widen the tile.
                    WAKText(
                        text = country.label,
                        modifier = Modifier
                            .width(64.dp),
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = WAKTypography.getButtonBoldStyle(),
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
        // This is the trailing padding, so the last tile can scroll clear of the edge.
        Spacer(Modifier.width(Paddings.horizontal))
    }

}


/**
 * Emits its tiles straight into the caller's layout, so the row's spacing and scrolling apply to
 * them too.
 */
@Composable
fun SearchDestinationRowSkeleton() {
    // The count of ten is fixed and does not depend on how many countries will load.
    repeat(10) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .size(64.dp)
                    .skeletonGray100(
                        showSkeleton = true,
                        shape = CircleShape
                    )
            )
            // An empty label carries an 80dp grey skeleton, slightly wider than the 64dp circle
            // above it.
            WAKText(

                text = "",
                textAlign = TextAlign.Center,
                style = WAKTypography.getButtonBoldStyle(),
                modifier = Modifier
                    .skeletonGray100(
                        Modifier.width(80.dp),
                        showSkeleton = true,
                    )
            )
        }
    }
}
