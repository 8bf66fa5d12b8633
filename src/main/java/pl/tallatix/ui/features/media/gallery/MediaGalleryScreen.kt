package pl.tallatix.ui.features.media.gallery

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garlaro.android.arch.ui.collectAsState
import kotlinx.collections.immutable.ImmutableList
import pl.tallatix.ui.R
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.features.media.model.MediaUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.LocalAnalytics
import pl.tallatix.ui.utils.rewriteUrl
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKRatingStars
import pl.tallatix.ui.widgets.WAKScreen
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.WAKChips
import pl.tallatix.ui.widgets.WAKChipsType
import java.time.LocalDate
import pl.tallatix.ui.features.common.primary50
import pl.tallatix.ui.features.common.WAKImage

// Positions in the media list that take the whole grid row.
val fullWidthIndices = listOf(0, 5)

/**
 * Default viewModel() returns the view model scoped to the current owner, so recompositions reuse
 * one instance.
 */
@Composable
fun MediaGalleryScreen(
    model: MediaGalleryViewModel = viewModel()
) {
    // Each collectAsState read makes the screen recompose when that value changes; media holds
    // only the items of the current tag.
    val tags by model.tags.collectAsState()
    val selectedTag by model.selectedTag.collectAsState()
    val media by model.filteredMedia.collectAsState()
    val analytics = LocalAnalytics.current
    // The three lambda parameters from WAKScreen are ignored; the content uses its own padding.
    WAKScreen { _, _, _ ->
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            Row(
                modifier = Modifier
                    .padding(
                        horizontal = Paddings.c,
                        vertical = Paddings.b
                    )
            ) {
                // The close event is sent before onBackClicked, so it is recorded before the view
                // model handles the back action.
                IconButton(
                    onClick = {
                        analytics.trackDetailedEvent(
                            "pdp_click",
                            sectionNameValue = "pdp_gallery_section",
                            layerNameValue = "pdp:_gallery_layer",
                            clickTypeValue = "icon",
                            clickTextValue = "",
                            clickNameValue = "zamknij",
                            pageTypeValue = "offer",
                            buttonStateValue = "active"
                        )
                        model.onBackClicked()
                    },
                    modifier = Modifier.size(48.dp)
                ) {
                    Icon(painter = painterResource(id = R.drawable.ic_medai_arrow_left), contentDescription = null)
                }
            }
            LazyVerticalGrid(
                columns = object : GridCells {
                    // Splits the width into two equal columns around one gap: with availableSize
                    // 345 and spacing 8, (345 - 8) / 2 = 168 per column, and integer division
                    // drops the odd pixel.
                    override fun Density.calculateCrossAxisCellSizes(availableSize: Int, spacing: Int): List<Int> {
                        val width = (availableSize - spacing) / 2
                        return listOf(width, width)
                    }
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = Paddings.a),
                verticalArrangement = Arrangement.spacedBy(Paddings.a),
                horizontalArrangement = Arrangement.spacedBy(Paddings.a),
            ) {
                // maxCurrentLineSpan is the full two columns when the line is empty, so the title
                // always takes its own row.
                item(
                    span = { GridItemSpan(maxCurrentLineSpan) }
                ) {
                    Title(model.title)
                }
                // The rating row appears only when model.spacing is above zero; a zero or negative
                // value hides it entirely.
                if (model.spacing > 0f) {
                    item(span = { GridItemSpan(maxCurrentLineSpan) }) {
                        Row(
                            modifier = Modifier
                                .padding(
                                    start = 12.dp,
                                    top = Paddings.a,
                                    end = 12.dp
                                ),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            WAKText(
                                text = stringResource(R.string.common_rating),
                                modifier = Modifier.padding(end = Paddings.a),
                                color = WAKColors.gray80(),
                                style = WAKTypography.getCaptionBoldStyle()
                            )
                            WAKRatingStars(rating = model.spacing)
                        }
                    }
                }
                item(
                    span = { GridItemSpan(maxCurrentLineSpan) }
                ) {
                    Tags(tags, selectedTag, model)
                }
                // Index is the position in the filtered list, so full-width tiles follow the
                // filter: items 0 and 5 take whole rows, and items 1–4 pair into two rows.
                media.forEachIndexed { index, mediaUI ->
                    item(
                        span = {
                            if (index in fullWidthIndices) GridItemSpan(maxCurrentLineSpan) else GridItemSpan(1)
                        }) {
                        Box(
                            Modifier
                                .clip(RoundedCornerShape(4.dp))
                                .size(if (index in fullWidthIndices) 312.dp else 152.dp)
                                .clickable {
                                    analytics.trackDetailedEvent(
                                        "pdp_click",
                                        sectionNameValue = "pdp_gallery_section",
                                        layerNameValue = "pdp:_gallery_layer",
                                        clickTypeValue = "icon",
                                        clickTextValue = "",
                                        clickNameValue = "zdjecie",
                                        pageTypeValue = "offer",
                                        buttonStateValue = "active"
                                    )
                                    // The position is looked up in the current filteredMedia value
                                    // at click time; indexOf uses equals, so equal items resolve
                                    // to the first match, and an item no longer present gives -1.
                                    model.onImageClicked(model.filteredMedia.value.indexOf(mediaUI), model.filteredMedia.value)
                                }
                        ) {
                            WAKImage(
                                imageUrl = mediaUI.preview.rewriteUrl(multiplier = 0.77f),
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop,
                                placeholder = {}
                            )
                            // Only VideoUI items get a centred play icon, and its own click opens
                            // the same item through onImageClicked without sending an analytics
                            // event.
                            if (mediaUI is MediaUI.VideoUI) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_play),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .align(Alignment.Center)
                                        .clip(CircleShape)
                                        .clickable {
                                            model.onImageClicked(model.filteredMedia.value.indexOf(mediaUI), model.filteredMedia.value)
                                        },
                                    tint = WAKColors.primary50(),
                                )
                            }
                        }
                    }
                }
            }
            // The grid takes the remaining height through weight(1f), so this line stays fixed
            // under it and does not scroll.
            CopyRights()
        }
    }
}

@Composable
fun CopyRights() {
    WAKText(
        text = stringResource(id = R.string.copyrights, LocalDate.now().year),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = Paddings.c),
        color = WAKColors.gray80(),
        style = WAKTypography.getBodyLargeStyle(),
        textAlign = TextAlign.Center
    )
}

/**
 * Draws one radio-style chip per tag in a horizontal lazy row. A null tag shows the R.string.all
 * label, and a chip is enabled only when its tag equals selectedTag, so a null selection
 * highlights that entry. On click, clickTypeValue is "d:_chips" when the tapped tag is already
 * selected and "a:_chips" otherwise. clickNameValue is null for the null entry. The tag is then
 * passed to onTagSelected as is.
 */
@Composable
fun Tags(tags: ImmutableList<String?>, selectedTag: String?, model: MediaGalleryViewModel) {
    val analytics = LocalAnalytics.current
    LazyRow(
        modifier = Modifier
            .padding(vertical = Paddings.c)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Paddings.b),
        contentPadding = PaddingValues(horizontal = 12.dp)
    ) {
        items(tags.size) { index ->
            val tag = tags[index]
            WAKChips(
                label = tag ?: stringResource(id = R.string.all),
                type = WAKChipsType.Radio,
                enabled = tag == selectedTag,
                onClick = {
                    analytics.trackDetailedEvent(
                        "pdp_click",
                        sectionNameValue = "pdp_gallery_section",
                        layerNameValue = "pdp_layer",
                        clickTypeValue = if (tag == selectedTag) "d:_chips" else "a:_chips",
                        clickTextValue = "",
                        clickNameValue = tag?.toAnalyticsSlug(),
                        pageTypeValue = "offer",
                        buttonStateValue = "active"
                    )
                    model.onTagSelected(tag)
                }
            )
        }
    }
}

/**
 * Screen heading with 12dp side padding to line up with the chip row and the rating row.
 */
@Composable
fun Title(text: String) {
    WAKText(
        text = text,
        modifier = Modifier.padding(horizontal = 12.dp),
        style = WAKTypography.getTitleMediumStyle(),
    )
}
