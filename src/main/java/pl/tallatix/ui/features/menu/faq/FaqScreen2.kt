/*
 * Renders an FAQ screen: a subtitle and description, a list of FAQ sections, a grid of contact
 * tiles, a card that opens an assistant, and a toast shown after a form is sent. Every piece of
 * content comes from state objects passed into FaqScreen2, so the screen recomposes as they
 * change, and it draws grey placeholders while FAQ or contact data is not yet available. Contact
 * tiles are laid out two per row and report their measured heights into a shared map, and once
 * every tile has reported they are all stretched to the tallest height. Clicks are forwarded to
 * FaqViewModel, and FAQ section clicks also go through analytics.
 */
package pl.tallatix.ui.features.menu.faq

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.ui.R
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.features.menu.faq.model.ContactUI
import pl.tallatix.ui.features.menu.faq.model.FaqUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKElevations
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText

/**
 * Holds the states and collaborators the screen reads on each recomposition. itemHeights is both
 * read and written here, so the same map instance must survive recompositions for the height
 * equalization below to settle.
 */
internal class FaqScreen2(
    val formSent: State<Boolean>,
    val toastState: MutableState<Boolean>,
    val faqState: State<OperationState<FaqUI>>,
    val analytics: WAKAnalytics,
    val model: FaqViewModel,
    val contactState: State<OperationState<ContactUI>>,
    val itemHeights: State<SnapshotStateMap<Int, Dp>>,
) {
    /**
     * Draws the whole screen once per composition. The caller supplies the coroutine scope used
     * for the toast and the outer padding values.
     */
    @Composable
    operator fun invoke(
        innerPadding: PaddingValues,
        scope: CoroutineScope,
        appScreenState: AppScreenStates,
    ) {
        // Reruns whenever formSent.value changes but only acts when it becomes true. Within this
        // class, formSent going back to false never hides the toast; only onToastDismiss clears
        // toastState.
        LaunchedEffect(formSent.value) {
            if (formSent.value) {
                scope.launch {
                    toastState.value = true
                }
            }
        }

        // The Box stacks the toast on top of the scrolling column, so the toast stays anchored at
        // the bottom no matter how far the content scrolls.
        Box {
            // The whole screen scrolls as one column, so a long FAQ list pushes the contact grid
            // and assistant card further down rather than clipping them.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(vertical = 24.dp)
            ) {
                // While the FAQ has not loaded, the text is null and the placeholder modifier is
                // applied, so the row keeps its place in the layout.
                WAKText(
                    text = faqState.value.valueIfAvailable?.subtitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Paddings.large)
                        .skeletonGray100(padded = faqState.value.valueIfAvailable == null),
                    style = WAKTypography.bodyLargeStyle,
                )

                Spacer(
                    modifier = Modifier
                        .height(12.dp)
                )

                // The description is capped at two lines, so a long text cannot push the section
                // list down by more than that.
                WAKText(
                    text = faqState.value.valueIfAvailable?.description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Paddings.large)
                        .skeletonGray100(padded = faqState.value.valueIfAvailable == null),
                    style = WAKTypography.buttonStyle,
                    maxLines = 2,
                )

                Spacer(
                    modifier = Modifier
                        .height(Paddings.large)
                )

                // Eight null entries are used until sections arrive, so the list shows eight
                // placeholder rows of the same shape as real ones.
                val faqSectionsPlaceholder = List<FaqUI.Section?>(8) { null }

                (faqState.value.valueIfAvailable?.sections ?: faqSectionsPlaceholder).forEachIndexed { index, section ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .then(
                                if (section != null)
                                    // Tracked before the section opens, so the event is logged
                                    // even if opening it navigates away.
                                    Modifier.clickable(onClick = FaqSectionClickAction(model, section, analytics))
                                else
                                    Modifier
                            )
                    ) {
                        // Dividers go only between rows, never above the first one, so eight rows
                        // get seven dividers.
                        if (index != 0) {
                            WAKDivider(modifier = Modifier.padding(horizontal = Paddings.large))
                        }

                        Row(
                            modifier = Modifier
                                .padding(Paddings.large)
                                .skeletonGray100(padded = section == null),
                            horizontalArrangement = Arrangement.spacedBy(Paddings.large),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // A null section passes an empty string to WAKImage, so placeholder
                            // rows still reserve the 24dp icon slot.
                            WAKImage(
                                section?.imageUrl.orEmpty(),
                                modifier = Modifier.size(24.dp),
                                content = {},
                            )
                            // The weight gives the name all width left over after the two fixed
                            // 24dp icons, so a long name wraps instead of pushing the trailing
                            // icon out.
                            WAKText(
                                text = section?.name,
                                modifier = Modifier.weight(1f),
                                style = WAKTypography.bodyLargeStyle,
                            )
                            Image(
                                painter = painterResource(2131230993),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp),
                            )
                        }
                    }
                }

                Spacer(
                    modifier = Modifier
                        .height(24.dp)
                )

                // This uses the same placeholder pattern as the FAQ header, but it is keyed on
                // contact state, which loads independently of the FAQ data.
                WAKText(
                    text = contactState.value.valueIfAvailable?.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Paddings.large)
                        .skeletonGray100(padded = contactState.value.valueIfAvailable == null),
                    style = WAKTypography.bodyLargeStyle,
                    maxLines = 2,
                )

                Spacer(
                    modifier = Modifier
                        .height(Paddings.large)
                )

                // Two null items stand in until contacts load, which produces one placeholder row
                // holding two tiles.
                val contactItems =
                    contactState.value.valueIfAvailable?.items ?: List<ContactUI.Item?>(2) { null }

                // The density is read once here and captured by the size callbacks to convert
                // pixel heights to Dp.
                val density = LocalDensity.current

                // One row per pair of items, so the two placeholders give exactly one row; each row
                // reads items at index and index + 1.
                for (index in 0 until contactItems.size step 2) {
                    Row(
                        modifier = Modifier.padding(
                            start = Paddings.large,
                            end = Paddings.large,
                            bottom = Paddings.large
                        ),
                        horizontalArrangement = Arrangement.spacedBy(Paddings.large),
                    ) {
                        val item = contactItems[index]
                        // With an odd count, the last row has no second item. For example, with 3
                        // items, the row at index 2 gets item 2 and a null nextItem.
                        val nextItem = if (contactItems.size > index + 1) contactItems[index + 1] else null

                        // Remembered against the State holders rather than their values, so the
                        // lambda stays the same object across recompositions and reads
                        // contactState.value only when a size is reported. Heights measured for
                        // placeholders are never stored.
                        val firstOnSizeChanged: (IntSize) -> Unit =
                            remember(contactState, density, itemHeights, index) {
                                { size ->
                                    if (contactState.value.valueIfAvailable != null) {
                                        itemHeights.value[index] = with(density) { size.height.toDp() }
                                    }
                                }
                            }

                        // Once every contact tile is measured, all tiles take the height of the tallest one
                        val firstHeights = itemHeights.value
                        // Equalization waits until every tile has a map entry. For example, with 4
                        // items it needs keys 0 to 3; if the heights are 80dp, 96dp, 72dp and
                        // 96dp, every tile gets a height of 96dp.
                        val firstHeight =
                            if (firstHeights.isNotEmpty() && firstHeights.size == contactItems.size &&
                                firstHeights.values.any { it > 0.dp }
                            ) {
                                Modifier.height(firstHeights.values.maxOf { it })
                            } else {
                                Modifier
                            }

                        // onSizeChanged sits before the height modifier, so it reports the height
                        // after the forced size is applied. Once the tiles are equalized, each one
                        // reports the maximum, and the maximum stays stable instead of growing or
                        // shrinking.
                        ContactItem(
                            item = item,
                            model = model,
                            modifier = Modifier
                                .onSizeChanged(firstOnSizeChanged)
                                .then(firstHeight)
                                .weight(1f),
                        )

                        // The second tile is drawn when a real partner exists or when the row is a
                        // placeholder. A lone last item gets no second tile, and its weight lets
                        // it fill the whole row width.
                        if (nextItem != null || item == null) {
                            // Writes to index + 1, the slot of this row's second item.
                            val secondOnSizeChanged: (IntSize) -> Unit =
                                remember(contactState, density, itemHeights, index) {
                                    { size ->
                                        if (contactState.value.valueIfAvailable != null) {
                                            // For a 3-item list, the row at index 0 writes keys 0
                                            // and 1, and the row at index 2 writes only key 2. The
                                            // map size then matches the list size of 3.
                                            itemHeights.value[index + 1] = with(density) { size.height.toDp() }
                                        }
                                    }
                                }

                            val secondHeights = itemHeights.value
                            val secondHeight =
                                if (secondHeights.isNotEmpty() && secondHeights.size == contactItems.size &&
                                    secondHeights.values.any { it > 0.dp }
                                ) {
                                    Modifier.height(secondHeights.values.maxOf { it })
                                } else {
                                    Modifier
                                }

                            // The trailing lambda here forwards to model.contactClicked(); the
                            // first tile in a row is called without one.
                            ContactItem(
                                item = nextItem,
                                model = model,
                                modifier = Modifier
                                    .onSizeChanged(secondOnSizeChanged)
                                    .then(secondHeight)
                                    .weight(1f),
                            ) {
                                model.contactClicked()
                            }
                        }
                    }
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Paddings.large)
                ) {
                    // The card is wrapped in a padded Box, so its shadow and rounded corners sit
                    // inside the same side margins as the text above.
                    Card(
                        modifier = Modifier
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp),
                        elevation = WAKElevations.mediumElevation,
                    ) {
                        // clickable comes before padding, so the whole padded area of the card
                        // responds to a tap and calls model.submitClicked().
                        Row(
                            modifier = Modifier
                                .clickable {
                                    model.submitClicked()
                                }
                                .padding(Paddings.large),
                            horizontalArrangement = Arrangement.spacedBy(
                                Paddings.large,
                                Alignment.CenterHorizontally
                            ),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Image(
                                painter = painterResource(R.drawable.app_ic_headphone_white),
                                contentDescription = null
                            )
                            WAKText(
                                text = stringResource(R.string.h_title_assistant),
                            )
                        }
                    }
                }
            }

            // Remembered against the toastState holder, so FormSendToast receives the same
            // callback on every recomposition.
            val onToastDismiss: () -> Unit = remember(toastState) {
                { toastState.value = false }
            }

            // Visibility is driven only by toastState. It becomes true through the effect above
            // and false through onClose.
            FormSendToast(
                modifier = Modifier.align(Alignment.BottomCenter),
                visible = toastState.value,
                onClose = onToastDismiss,
            )
        }
    }
}
