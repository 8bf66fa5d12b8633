package pl.tallatix.ui.features.offer.listing

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import pl.tallatix.R
import pl.tallatix.ui.features.offer.listing.model.ListingKeyFilter
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.widgets.WAKChips
import pl.tallatix.ui.widgets.WAKChipsType
import pl.tallatix.ui.widgets.WAKTextButton
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalLayoutApi::class)
internal class ToolbarFiltersFlow(
	private val filters: List<ListingKeyFilter>,
	private val onExpandedChange: (Boolean) -> Unit,
	private val selectedFilters: SnapshotStateList<ListingKeyFilter>,
	private val onFilterSelected: (ListingKeyFilter) -> Unit
) {
	@Composable
	fun AnimatedVisibilityScope.Content() {
		// The expanded view shows every filter, unlike the ten-item row.
		FlowRow(
			modifier = Modifier
				.fillMaxWidth()
				.animateContentSize()
				.heightIn(
					// estimated to display 5 rows simultaneously
					max = (34.dp + Paddings.small) * 5
				)
				.verticalScroll(rememberScrollState())
				.padding(horizontal = Paddings.medium),
			horizontalArrangement = Arrangement.spacedBy(Paddings.small),
			verticalArrangement = Arrangement.Center
		) {
			filters.forEach { filter ->
				AnimatedVisibility(visible = filter !in selectedFilters) {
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

			// The collapse button is always last, after every chip.
			WAKTextButton(
				text = stringResource(id = R.string.hide),
				modifier = Modifier.padding(top = Paddings.small),
				onClick = { onExpandedChange(false) },
			)
		}
	}
}
