package pl.tallatix.ui.features.offer.listing

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import pl.tallatix.R
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.widgets.WAKChips
import pl.tallatix.ui.widgets.WAKChipsType
import pl.tallatix.ui.widgets.WAKTextButton

/**
 * Both parameter lists match ToolbarFiltersFlow, so the caller can switch between the collapsed
 * row and the expanded flow with the same state.
 */
internal class ToolbarFiltersRow(
	private val filters: List<ListingKeyFilter>,
	private val onExpandedChange: (Boolean) -> Unit,
	private val selectedFilters: SnapshotStateList<ListingKeyFilter>,
	private val onFilterSelected: (ListingKeyFilter) -> Unit
) {
	@Composable
	fun AnimatedVisibilityScope.Content() {
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.animateContentSize()
				.horizontalScroll(
					rememberScrollState()
				),
			horizontalArrangement = Arrangement.spacedBy(Paddings.small),
			verticalAlignment = Alignment.CenterVertically
		) {
			// With spacedBy, this edge spacer sits inside the scrolled content, so the first chip
			// starts inset and can still scroll flush to the edge.
			Spacer(modifier = Modifier.width(Paddings.small))

			// Selected filters still count toward these ten. A selected chip only hides, so the
			// row can show fewer than ten and later filters never move up.
			filters
				.take(10)
				.forEach { filter ->
					AnimatedVisibility(visible = filter !in selectedFilters) {
						// With starContent, the chip reads prefix, star, suffix instead of the
						// plain label.
						WAKChips(
							label = filter.starContent?.prefix ?: filter.label,
							type = WAKChipsType.Closeable,
							secondaryLabel = filter.starContent?.suffix,
							icon = { FilterStarsContent(filter)() },
							modifier = Modifier.padding(top = Paddings.small),
							onClick = FilterSelectionAction(selectedFilters, onFilterSelected, filter)
						)
					}
				}

			// The expand button appears only when some filters fall outside the first ten.
			if (filters.size > 10) {
				WAKTextButton(
					text = stringResource(id = R.string.filters),
					modifier = Modifier.padding(top = Paddings.small),
					onClick = { onExpandedChange(true) },
				)
			}

			Spacer(modifier = Modifier.width(Paddings.small))
		}
	}
}
