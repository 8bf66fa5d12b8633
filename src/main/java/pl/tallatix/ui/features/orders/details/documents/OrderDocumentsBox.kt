/*
 * Renders the documents section of an order details screen from an OperationState. It shows a
 * skeleton when no success value is present, an info banner with tappable contact and FAQ links
 * when there are no products, and otherwise a header followed by one DocumentItem per product.
 * Each document row has two text actions, "see" and "download". Their in-progress flags come from
 * a shared SnapshotStateMap keyed by document id: the pair's first value belongs to the see action
 * and its second to download. While any entry in that map has either flag set, every action text
 * in the list drops its click handler, and a spinner sized to the measured text takes the place of
 * the busy action.
 */
package pl.tallatix.ui.features.orders.details.documents

import pl.tallatix.ui.features.orders.infoBackground
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.FlowRow
import pl.tallatix.ui.widgets.WAKContentWithErrorHandler
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText

@Composable
fun OrderDocumentsBox(
    documents: OperationState<*>,
    onRetryLoad: () -> Unit,
    onDialClick: () -> Unit,
    openUrl: (String) -> Unit,
    onDownloadClick: (Int, String) -> Unit,
    onSeeClick: (Int, String) -> Unit,
    documentsStateMap: SnapshotStateMap<Int, Pair<Boolean, Boolean>>,
) {
    // The whole section is drawn inside the error handler's content lambda, and onRetryLoad is
    // handed to it together with the operation state.
    WAKContentWithErrorHandler(
        operationState = documents,
        onRetryLoad = onRetryLoad,
        modifier = Modifier
            .padding(top = Paddings.large)
    ) {
        // The success value is read through a nullable cast, so a null value falls through to the
        // skeleton instead of failing.
        val documentsUI = documents.successValue as OrderDocumentsUI?
        val details = documentsUI?.products
        // A null product list and an empty one are treated alike: both lead to the info banner,
        // not the list.
        val isDetailsListEmpty = details == null || details.isEmpty()

        if (documentsUI == null) {
            DocumentsSkeletonLoader()
        } else {
            // This branch has a non-null documentsUI with no products, so only the info icon and
            // text are available to show.
            if (isDetailsListEmpty) {
                Box(
                    modifier = Modifier
                        .padding(horizontal = Paddings.medium, vertical = 12.dp)
                        .background(WAKColors.infoBackground(), RoundedCornerShape(Paddings.medium))
                ) {
                    Row(
                        modifier = Modifier.padding(horizontal = Paddings.medium, vertical = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(Paddings.medium)
                    ) {
                        WAKImage(
                            imageUrl = documentsUI.info?.icon.orEmpty(),
                            modifier = Modifier
                                .size(16.dp)
                        ) {}

                        // If either info or its text is null, this stays null and the banner shows
                        // just the icon.
                        val phoneAnnotatedText = documentsUI.info?.text
                            ?.toAnnotatedString(WAKTypography.getButtonBoldStyle())

                        // The AnnotatedString is built once and used both for drawing and for the
                        // tap lookup, so the annotation offsets match the rendered text.
                        if (phoneAnnotatedText != null) {
                            // Each tap looks up annotations at the tapped character offset under
                            // two tags. A "contact" hit calls onDialClick and ignores the
                            // annotation's item, while a "faq" hit passes its item to openUrl. A
                            // tap outside both ranges does nothing.
                            ClickableText(
                                phoneAnnotatedText,
                                style = WAKTypography.getButtonBoldStyle(),
                                onClick = { offset ->
                                    phoneAnnotatedText.getStringAnnotations("contact", offset, offset)
                                        .firstOrNull()?.let { onDialClick() }

                                    phoneAnnotatedText.getStringAnnotations("faq", offset, offset)
                                        .firstOrNull()?.let { openUrl(it.item) }
                                }
                            )
                        }
                    }
                }
            } else {
                Column(
                    modifier = Modifier.padding(
                        start = Paddings.medium,
                        end = Paddings.medium
                    )
                ) {

                    Row(
                        modifier = Modifier.padding(top = Paddings.large, bottom = Paddings.medium),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The trailing space keeps the header apart from the count shown in a
                        // different style right after it.
                        WAKText(
                            text = "${documentsUI.header} ",
                            style = WAKTypography.getHeadlineLargeStyle()
                        )

                        WAKText(
                            text = documentsUI.documentsCount,
                            style = WAKTypography.getSectionTitleBoldStyle()
                        )
                    }

                    val documentIcon = documentsUI.documentIcon
                    val showDocumentsText = documentsUI.showText
                    val downloadText = documentsUI.downloadText

                    // Products is non-null and non-empty in this branch. A divider follows every
                    // product, including the last one.
                    documentsUI.products?.forEach { product ->
                        DocumentItem(
                            product = product,
                            imageUrl = documentIcon,
                            onDocumentClick = { id, url -> onDownloadClick(id, url) },
                            onProductClick = { id, url -> onSeeClick(id, url) },
                            documentsStateMap = documentsStateMap,
                            title = showDocumentsText ?: "",
                            subtitle = downloadText ?: ""
                        )

                        WAKDivider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = Paddings.medium)
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun DocumentItem(
    product: OrderDocumentProductUI,
    imageUrl: String?,
    onDocumentClick: (Int, String) -> Unit,
    onProductClick: (Int, String) -> Unit,
    documentsStateMap: SnapshotStateMap<Int, Pair<Boolean, Boolean>>,
    title: String,
    subtitle: String
) {
    // Both widths are in pixels and start at 0, so a spinner shown before any measurement gets (0
    // - 24dp) / 2 = -12dp, flipped to 12dp. They are remembered once per product and shared by all
    // of its document rows, so each holds the width last reported by any of them.
    var productWidth by remember { mutableIntStateOf(0) }
    var titleWidth by remember { mutableIntStateOf(0) }

    Column(
        modifier = Modifier.padding(end = Paddings.large)
    ) {
        WAKText(
            text = product.productName,
            style = WAKTypography.getButtonStyle()
        )

        // Every document gets an icon, name and date row, then an action row holding the see and
        // download texts.
        product.documents.forEach { document ->
            Column {
                Row(
                    modifier = Modifier.padding(top = 15.dp, end = Paddings.small, bottom = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    WAKImage(
                        imageUrl = imageUrl.orEmpty(),
                        modifier = Modifier
                            .width(12.dp)
                            .height(16.dp),
                        contentScale = ContentScale.Fit
                    ) {}

                    Column {
                        // Name and date sit in a FlowRow, so the date can wrap under a long name
                        // with 2dp between lines.
                        FlowRow(verticalSpacing = 2.dp) {
                            WAKText(
                                text = document.name,
                                color = WAKColors.themeColor17(),
                            )
                            WAKText(
                                text = document.date,
                                color = WAKColors.themeColor15()
                            )
                        }
                    }
                }

                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The see action's spinner replaces its text whenever the first flag for this
                    // document id is true. An id missing from the map counts as idle.
                    if (documentsStateMap[document.id]?.first == true) {
                        // Centers the progress indicator over the space of the measured text
                        var progressPadding = (with(LocalDensity.current) { productWidth.toDp() } - 24.dp) / 2
                        // For a text narrower than the 24dp spinner the result is negative.
                        // Negating it keeps the padding valid, so a 10dp text gives 7dp per side.
                        if (progressPadding < 0.dp) {
                            progressPadding *= -1
                        }
                        Box(modifier = Modifier.padding(horizontal = progressPadding)) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(24.dp),
                                color = WAKColors.themeColor24(),
                                strokeWidth = 2.dp
                            )
                        }
                    } else {
                        // Clicks are disabled while any document is being loaded
                        val isAnyDocumentLoading = documentsStateMap.values.any { it.first || it.second }
                        // The size listener is attached in both branches, so the width stays
                        // current while clicks are disabled. The spinner can then take the text's
                        // place whenever this document's flag turns on.
                        WAKText(
                            text = title,
                            modifier = if (isAnyDocumentLoading) {
                                Modifier.onSizeChanged {
                                    productWidth = it.width
                                }
                            } else {
                                Modifier
                                    .onSizeChanged {
                                        productWidth = it.width
                                    }
                                    .clickable {
                                        // The see action sends the document's id and url up
                                        // through onProductClick, which OrderDocumentsBox wires to
                                        // onSeeClick.
                                        onProductClick(
                                            document.id,
                                            document.url
                                        )
                                    }
                            },
                            color = WAKColors.themeColor24()
                        )
                    }

                    // The fixed 24dp gap matches the spinner size and separates the two actions
                    // whether each one shows text or a spinner.
                    Spacer(modifier = Modifier.width(24.dp))

                    // The download action's spinner depends on the second flag of this document's
                    // pair, independently of the see flag.
                    if (documentsStateMap[document.id]?.second == true) {
                        var progressPadding = (with(LocalDensity.current) { titleWidth.toDp() } - 24.dp) / 2
                        if (progressPadding < 0.dp) {
                            progressPadding *= -1
                        }
                        // Only start padding is used here. The spinner therefore begins where the
                        // download text began and sits centred over the text's width, for example
                        // at 28dp into an 80dp text, but it does not take up the full width.
                        Box(modifier = Modifier.padding(start = progressPadding)) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(24.dp),
                                color = WAKColors.themeColor24(),
                                strokeWidth = 2.dp
                            )
                        }
                    } else {
                        // The same map-wide check is recomputed here, so the download text is also
                        // disabled while any document, this one included, has either flag set.
                        val isAnyDocumentLoading = documentsStateMap.values.any { it.first || it.second }
                        WAKText(
                            text = subtitle,
                            modifier = if (isAnyDocumentLoading) {
                                Modifier.onSizeChanged {
                                    titleWidth = it.width
                                }
                            } else {
                                Modifier
                                    .onSizeChanged {
                                        // titleWidth records the width of the download text drawn
                                        // from subtitle, and the download spinner padding above is
                                        // based on it.
                                        titleWidth = it.width
                                    }
                                    .clickable { onDocumentClick(document.id, document.url) }
                            },
                            color = WAKColors.themeColor24()
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun DocumentsSkeletonLoader() {
    // Three placeholder bars stand in for the header and content until a success value exists.
    Column(
        modifier = Modifier
            .padding(
                start = Paddings.medium,
                top = Paddings.large,
                end = Paddings.medium
            )
            .fillMaxSize()
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // Each row splits its width by weights, so this bar fills half the row and the spacer
            // fills the rest. The later bars take 0.8 and 0.6 of the row, all 24dp tall.
            Box(
                modifier = Modifier.skeletonGray100(
                    Modifier
                        .weight(0.5f)
                        .height(24.dp),
                    true
                )
            )

            Spacer(
                modifier = Modifier.weight(0.5f)
            )
        }

        Spacer(modifier = Modifier.height(Paddings.small))

        Row(modifier = Modifier.fillMaxWidth()) {
            Box(
                modifier = Modifier.skeletonGray100(
                    Modifier
                        .weight(0.8f)
                        .height(24.dp),
                    true
                )
            )

            Spacer(
                modifier = Modifier.weight(0.2f)
            )
        }

        Spacer(modifier = Modifier.height(Paddings.small))

        Row(modifier = Modifier.fillMaxWidth()) {
            Box(
                modifier = Modifier.skeletonGray100(
                    Modifier
                        .weight(0.6f)
                        .height(24.dp),
                    true
                )
            )

            Spacer(
                modifier = Modifier.weight(0.4f)
            )
        }
    }
}
