/*
 * Renders one order as a card: a cover image, number, name and destination, stay dates, route and
 * status, then action buttons chosen by the order type, optional extra products and contractor
 * office contacts. Every user action goes upward through the callback parameters. The card
 * remembers only two things: whether the downloaded-documents menu is open, and the download
 * icon's last root position. For ongoing orders an offline panel reads order.offlineMetadata to
 * pick a download, downloaded or update state. Its icon either requests a download or update or
 * opens a menu to open or delete the documents, and a progress bar replaces it while
 * order.isDownloading is true.
 */
package pl.tallatix.ui.features.orders

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.features.orders.model.OrderUI
import pl.tallatix.ui.features.orders.model.OrdersType
import pl.tallatix.ui.features.orders.model.OrdersUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKElevations
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.PicPlaceholder
import pl.tallatix.ui.utils.rewriteUrl
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKButtonSize
import pl.tallatix.ui.widgets.WAKButtonStyle
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText

/**
 * orders supplies the localized button labels and orderType selects which buttons appear. Most
 * callbacks receive order.id; the exceptions are onRateClick, which gets the whole order, and the
 * contact callbacks, which get the phone or email string. changeOperationType is called just
 * before every onDocumentDownload and deleteDocuments call, so the operation type and the action
 * always arrive as a pair.
 */
@Composable
fun OrderItemBox(
    modifier: Modifier = Modifier,
    order: OrderUI,
    orderType: OrdersType,
    onRateClick: (OrderUI) -> Unit,
    onShowDocumentsClick: (String) -> Unit,
    onShowDetailsClick: (String) -> Unit,
    onPhoneClick: (String) -> Unit,
    onEmailClick: (String) -> Unit,
    orders: OrdersUI,
    onDocumentDownload: (String) -> Unit,
    deleteDocuments: (String) -> Unit,
    changeOperationType: (DownloadOperationType) -> Unit,
) {
    // True while the downloaded-documents dropdown is shown. The downloaded-state icon click sets
    // it; dismissal or either menu entry clears it. remember has no key, so the flag stays with
    // this call site across recompositions even if order changes.
    val menuExpandedState = remember {
        mutableStateOf(false)
    }
    // Root-space offset of the download icon. It starts at Offset.Zero and is written by
    // onGloballyPositioned only while the documents count as downloaded; otherwise it keeps its
    // last value.
    val positionState = remember {
        mutableStateOf(Offset.Zero)
    }


    // The caller's modifier comes first and fillMaxWidth is appended to it, so the card always
    // spans the available width.
    Card(
        shape = RoundedCornerShape(12.dp),
        backgroundColor = WAKColors.themeColor25(),
        elevation = WAKElevations.lowElevation,
        modifier = modifier.fillMaxWidth()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Paddings.medium)
        ) {
            // The URL goes through rewriteUrl with a 0.75 multiplier before loading and is cropped
            // into a 160 dp band. Completed orders get half opacity through the conditional then;
            // other types add an empty Modifier, which changes nothing.
            WAKImage(
                order.imageUrl.rewriteUrl(multiplier = 0.75f),
                Modifier
                    .fillMaxWidth()
                    .height(160.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .then(if (orderType == OrdersType.Completed) Modifier.alpha(0.5f) else Modifier),
                ContentScale.Crop
            )
            Spacer(modifier = Modifier.height(Paddings.medium))
            // The header is a resource string, one space, then order.orderNumber, joined into a
            // single text.
            WAKText(
                stringResource(2131952087) + " " + order.orderNumber,
                modifier = Modifier.padding(start = 12.dp, end = 12.dp),
                color = WAKColors.textPrimary(),
                style = WAKTypography.header()
            )
            // Name and destination share one text, separated by a newline, so they always take at
            // least two lines.
            WAKText(
                order.orderName + "\n" + order.destination,
                modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = Paddings.extraSmall),
                style = WAKTypography.bodySmall()
            )
            WAKDivider(modifier = Modifier.padding(12.dp))
            // order.dateOfStay.text is shown as given; no date formatting happens here.
            WAKText(
                order.dateOfStay.text,
                modifier = Modifier.padding(horizontal = 12.dp),
                style = WAKTypography.captionStyle
            )
            // Route row: departure code, the transport icon at 20 dp with extra-small horizontal
            // padding, then the destination code.
            Row(
                modifier = Modifier.padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                WAKText(order.transport.departureCityCode, style = WAKTypography.captionStyle)
                WAKImage(
                    order.transport.icon,
                    Modifier
                        .size(20.dp)
                        .padding(horizontal = Paddings.extraSmall)
                ) {}
                WAKText(order.transport.destinationCityCode, style = WAKTypography.captionStyle)
            }
            Row(
                modifier = Modifier.padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                WAKText(order.statusLabel, style = WAKTypography.captionStyle)
                // A null status icon is replaced by an empty string, and the WAKImage call is made
                // either way.
                WAKImage(
                    order.status.icon ?: "",
                    Modifier
                        .size(20.dp)
                        .padding(horizontal = Paddings.extraSmall)
                ) {}
                // The status text is rich text converted by toAnnotatedString with captionStyle
                // and drawn with plain Text rather than WAKText.
                Text(
                    text = order.status.text.toAnnotatedString(WAKTypography.captionStyle),
                    style = WAKTypography.captionStyle
                )
            }
            Spacer(modifier = Modifier.height(Paddings.large))
            Column(modifier = Modifier.padding(horizontal = 12.dp)) {
                // Branches follow the declaration order of OrdersType, not named constants. The
                // second constant gets no details button, only the rate and documents buttons.
                when (orderType.ordinal) {
                    0 -> WAKButton(
                        text = orders.activeOrderCheckDetailsText.text,
                        modifier = Modifier.fillMaxWidth(),
                        size = WAKButtonSize.Big,
                        onClick = { onShowDetailsClick(order.id) }
                    )

                    // A past trip not rated yet can be rated. The spacer and the documents button
                    // still render.
                    1 -> if (!order.isHotelRated) WAKButton(
                        text = orders.completedOrderRateText.text,
                        modifier = Modifier.fillMaxWidth(),
                        size = WAKButtonSize.Big,
                        onClick = { onRateClick(order) }
                    )

                    // The first and third ordinals get details buttons that differ only in label;
                    // both pass order.id to onShowDetailsClick.
                    2 -> WAKButton(
                        text = orders.cancelledOrderCheckDetailsText.text,
                        modifier = Modifier.fillMaxWidth(),
                        size = WAKButtonSize.Big,
                        onClick = { onShowDetailsClick(order.id) }
                    )

                    else -> {}
                }
                Spacer(modifier = Modifier.height(Paddings.small))
                // Picks the label for the secondary documents button with the same ordinal mapping
                // as above. The first when renders nothing for other ordinals, but here an ordinal
                // above 2 throws NoWhenBranchMatchedException during composition.
                val documentsButton = when (orderType.ordinal) {
                    0 -> orders.activeOrderShowDocumentsText
                    1 -> orders.completedOrderShowDocumentsText
                    2 -> orders.cancelledOrderShowDocumentsText
                    else -> throw NoWhenBranchMatchedException()
                }
                // Shown for every handled type, including rated past trips that got no primary
                // button; it reports order.id.
                WAKButton(
                    text = documentsButton.text,
                    modifier = Modifier.fillMaxWidth(),
                    style = WAKButtonStyle.Secondary,
                    size = WAKButtonSize.Big,
                    onClick = { onShowDocumentsClick(order.id) }
                )
            }
            // Extra products get one divider above the whole group, then a padded column each with
            // name, period and an optional status row.
            if (order.additionalProducts.isNotEmpty()) {
                WAKDivider(modifier = Modifier.padding(start = 12.dp, top = Paddings.medium, end = 12.dp))
                for (product in order.additionalProducts) {
                    Column(
                        modifier = Modifier.padding(start = 12.dp, top = Paddings.medium, end = 12.dp),
                        verticalArrangement = Arrangement.spacedBy(2.dp)
                    ) {
                        Text(
                            text = product.name.toAnnotatedString(WAKTypography.captionStyle),
                            style = WAKTypography.captionStyle
                        )
                        WAKText(product.period, style = WAKTypography.captionStyle)
                        // The status row appears only when the status text has at least one
                        // segment; its label and icon are hidden with it even when they are set.
                        if (!product.status.text.segments.isEmpty()) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                WAKText(product.status.label, style = WAKTypography.captionStyle)
                                // Same null-to-empty-string icon fallback as the order status, at
                                // 16 dp.
                                WAKImage(
                                    product.status.icon ?: "",
                                    Modifier
                                        .size(16.dp)
                                        .padding(horizontal = Paddings.extraSmall)
                                ) {}
                                Text(
                                    text = product.status.text.toAnnotatedString(WAKTypography.captionStyle),
                                    style = WAKTypography.captionStyle
                                )
                            }
                        }
                    }
                }
            }
            // The null check smart-casts order.contractorOffice, and the cast also holds inside the click
            // lambdas below.
            if (order.contractorOffice != null) {
                WAKDivider(modifier = Modifier.padding(start = 12.dp, top = Paddings.medium, end = 12.dp))
                Column(modifier = Modifier.padding(start = 12.dp, top = Paddings.medium, end = 12.dp)) {
                    WAKText(
                        order.contractorOffice.title,
                        color = WAKColors.textSecondary(),
                        style = WAKTypography.subtitle()
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        WAKText(
                            order.contractorOffice.phoneLabel + " ",
                            color = WAKColors.themeColor17(),
                            style = WAKTypography.captionStyle
                        )
                        // The number is clickable text that passes the raw phone string to
                        // onPhoneClick. The label before it gets its trailing space through
                        // concatenation.
                        WAKText(
                            order.contractorOffice.phone,
                            modifier = Modifier.clickable { onPhoneClick(order.contractorOffice.phone) },
                            color = WAKColors.primary(),
                            style = WAKTypography.captionStyle
                        )
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        WAKText(
                            order.contractorOffice.emailLabel + " ",
                            color = WAKColors.themeColor17(),
                            style = WAKTypography.captionStyle
                        )
                        // Works like the phone row, with a different color and onEmailClick.
                        WAKText(
                            order.contractorOffice.email,
                            modifier = Modifier.clickable { onEmailClick(order.contractorOffice.email) },
                            color = WAKColors.themeColor24(),
                            style = WAKTypography.captionStyle
                        )
                    }
                    // Address label and value are joined with a space into one text that is not
                    // clickable.
                    WAKText(
                        order.contractorOffice.addressLabel + " " + order.contractorOffice.address,
                        color = WAKColors.themeColor17(),
                        style = WAKTypography.captionStyle
                    )
                }
            }
            // The offline panel exists only for OrdersType.Ongoing; other types never show the
            // download icon, the menu or the progress bar.
            if (orderType == OrdersType.Ongoing) {
                Spacer(modifier = Modifier.height(Paddings.medium))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(WAKColors.backgroundSecondary(), RoundedCornerShape(8.dp))
                        .padding(Paddings.medium)
                ) {
                    // Null metadata counts as not downloaded, because the safe call gives null and
                    // null == true is false. This flag only switches the row to top alignment,
                    // matching the top padding the icon gets in the same state.
                    val isDownloaded = order.offlineMetadata?.isDownloaded == true
                    Row(verticalAlignment = if (isDownloaded) Alignment.Top else Alignment.CenterVertically) {
                        Column(modifier = Modifier.weight(1f)) {
                            // Title, description, icon and click all test the flags in the same
                            // order: canDownload, then isDownloaded, then isUpdateAvailable, then
                            // a fallback. The first true flag wins, so metadata with both
                            // canDownload and isDownloaded true shows the download texts. The
                            // fallback, also reached when offlineMetadata is null, reuses the
                            // canDownload resources.
                            val offlineTitle = if (order.offlineMetadata?.canDownload == true) {
                                stringResource(2131951751)
                            } else if (order.offlineMetadata?.isDownloaded == true) {
                                stringResource(2131951760)
                            } else if (order.offlineMetadata?.isUpdateAvailable == true) {
                                stringResource(2131951742)
                            } else {
                                stringResource(2131951751)
                            }
                            // Same flag chain as the title, so the description always belongs to
                            // the same state.
                            val offlineDescription = if (order.offlineMetadata?.canDownload == true) {
                                stringResource(2131951752)
                            } else if (order.offlineMetadata?.isDownloaded == true) {
                                stringResource(2131951761)
                            } else if (order.offlineMetadata?.isUpdateAvailable == true) {
                                stringResource(2131951743)
                            } else {
                                stringResource(2131951752)
                            }
                            WAKText(offlineTitle, style = WAKTypography.title())
                            Spacer(modifier = Modifier.height(Paddings.small))
                            WAKText(offlineDescription, style = WAKTypography.body())
                        }
                        Spacer(modifier = Modifier.width(Paddings.medium))
                        // While order.isDownloading.value is true, the whole icon box and its menu
                        // are left out of composition, so no further download, update or delete
                        // can start from this card; the progress bar below takes their place.
                        if (!order.isDownloading.value) {
                            Box {
                                // Downloaded documents report the icon position for the menu
                                val iconModifier = if (order.offlineMetadata?.isDownloaded == true) {
                                    // The top padding lines the icon up with the title once the
                                    // row aligns to the top. This branch tests isDownloaded alone,
                                    // so it also applies when canDownload wins the click chain
                                    // below.
                                    Modifier
                                        .padding(top = Paddings.medium)
                                        .onGloballyPositioned { layoutCoordinates ->
                                            positionState.value = layoutCoordinates.positionInRoot()
                                        }
                                } else {
                                    Modifier
                                }
                                // Padding is applied before clickable, so the top padding lies
                                // outside the touch target.
                                val iconClickModifier = Modifier.then(iconModifier).clickable {
                                    // Downloads, updates, or opens the menu of already downloaded documents
                                    if (order.offlineMetadata?.canDownload == true) {
                                        changeOperationType(DownloadOperationType.Download)
                                        onDocumentDownload(order.id)
                                    } else if (order.offlineMetadata?.isDownloaded == true) {
                                        // The downloaded state opens the menu instead of calling
                                        // back; nothing is reported until an entry is chosen.
                                        menuExpandedState.value = true
                                    } else if (order.offlineMetadata?.isUpdateAvailable == true) {
                                        // An update uses the same onDocumentDownload callback as a
                                        // download; only the preceding operation type tells them
                                        // apart.
                                        changeOperationType(DownloadOperationType.Update)
                                        onDocumentDownload(order.id)
                                    } else {
                                        // The fallback, including null metadata, is handled as a
                                        // fresh download.
                                        changeOperationType(DownloadOperationType.Download)
                                        onDocumentDownload(order.id)
                                    }
                                }
                                // The icon follows the same flag order, and the fallback reuses
                                // the canDownload drawable.
                                val painter = if (order.offlineMetadata?.canDownload == true) {
                                    painterResource(2131231005)
                                } else if (order.offlineMetadata?.isDownloaded == true) {
                                    painterResource(2131231093)
                                } else if (order.offlineMetadata?.isUpdateAvailable == true) {
                                    painterResource(2131231068)
                                } else {
                                    painterResource(2131231005)
                                }
                                // Tint has only three cases, and the update state and the fallback
                                // share themeColor24. With null metadata the icon therefore shows
                                // the canDownload drawable in the update tint.
                                val tint = if (order.offlineMetadata?.canDownload == true) {
                                    WAKColors.primary()
                                } else if (order.offlineMetadata?.isDownloaded == true) {
                                    WAKColors.textPrimary()
                                } else {
                                    WAKColors.themeColor24()
                                }
                                Icon(
                                    painter = painter,
                                    contentDescription = null,
                                    modifier = iconClickModifier,
                                    tint = tint
                                )
                                // The menu is anchored to the enclosing Box, so it opens next to
                                // the icon. A tap outside calls onDismissRequest, which only
                                // closes it.
                                DropdownMenu(
                                    expanded = menuExpandedState.value,
                                    onDismissRequest = { menuExpandedState.value = false }
                                ) {
                                    Column(
                                        modifier = Modifier
                                            .padding(Paddings.medium)
                                            .width(280.dp)
                                            .background(WAKColors.themeColor25(), RoundedCornerShape(8.dp))
                                    ) {
                                        // Closes the menu first, then passes order.id to
                                        // onShowDocumentsClick, the same callback as the secondary
                                        // documents button.
                                        Row(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .clickable {
                                                    menuExpandedState.value = false
                                                    onShowDocumentsClick(order.id)
                                                },
                                            horizontalArrangement = Arrangement.spacedBy(Paddings.small),
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            Icon(
                                                painter = painterResource(2131231009),
                                                contentDescription = null,
                                                tint = WAKColors.textPrimary()
                                            )
                                            WAKText(stringResource(2131952130), style = WAKTypography.body())
                                        }
                                        Spacer(modifier = Modifier.height(Paddings.small))
                                        Row(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .clickable {
                                                    // Closes the menu, sets
                                                    // DownloadOperationType.Delete, then calls
                                                    // deleteDocuments with order.id, in that order.
                                                    menuExpandedState.value = false
                                                    changeOperationType(DownloadOperationType.Delete)
                                                    deleteDocuments(order.id)
                                                },
                                            horizontalArrangement = Arrangement.spacedBy(Paddings.small),
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            Icon(
                                                painter = painterResource(2131231001),
                                                contentDescription = null,
                                                modifier = Modifier.size(20.dp),
                                                tint = WAKColors.themeColor30()
                                            )
                                            WAKText(stringResource(2131951741), style = WAKTypography.body())
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Has no progress value, so it is indeterminate; it stays below the row for as
                    // long as isDownloading is true.
                    if (order.isDownloading.value) {
                        Spacer(modifier = Modifier.height(Paddings.medium))
                        LinearProgressIndicator(
                            modifier = Modifier.fillMaxWidth(),
                            color = WAKColors.themeColor24(),
                            backgroundColor = WAKColors.themeColor25()
                        )
                    }
                }
            }
        }
    }
}

/**
 * Composable lambda that draws a 20 dp PicPlaceholder, the same size as the transport and status
 * icons.
 */
internal val placeholderImage20: @Composable () -> Unit = {
	PicPlaceholder(Modifier.size(20.dp))
}

/**
 * Draws the same 20 dp placeholder as placeholderImage20.
 */
internal val placeholderImage20Alt: @Composable () -> Unit = {
	PicPlaceholder(Modifier.size(20.dp))
}

/**
 * 16 dp variant, the same size as the product status icons.
 */
internal val placeholderImage16: @Composable () -> Unit = {
	PicPlaceholder(Modifier.size(16.dp))
}
