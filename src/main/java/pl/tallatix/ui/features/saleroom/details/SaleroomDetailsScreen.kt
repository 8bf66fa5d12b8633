/*
 * Renders a scrollable details view for one saleroom, driven by the state flow the view model
 * exposes as `details`. Every section reads `uiState.successValue`. While it is null, each
 * `skeletonGray100` call gets `padded = true` and the two action buttons are disabled, so
 * placeholders show until data arrives. User actions (back, phone, email, map) go back through the
 * view model or its `mainNavigationDispatcher`. The embedded map re-centres through a `MapEffect`
 * keyed on the loaded value. The notice, description, additional info and employees sections
 * appear only when their data is non-empty.
 */
package pl.tallatix.ui.features.saleroom.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MapsComposeExperimentalApi
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import com.garlaro.android.arch.ui.collectFlowAsState
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.ui.features.map.model.MapDataUI
import pl.tallatix.ui.features.saleroom.model.SaleroomUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.utils.rewriteUrl
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKScreen
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.WAKTextButton
import pl.tallatix.ui.widgets.WAKTitleBar

/**
 * The opt-in is required because `MapEffect`, used inside the map content below, is marked as
 * experimental maps-compose API.
 */
@OptIn(MapsComposeExperimentalApi::class)
@Composable
fun SaleroomDetailsScreen(model: SaleroomDetailsViewModel = viewModel()) {
    // Delegated collection means every read of `uiState.successValue` below is tracked, so the
    // whole screen recomposes when the flow emits a new state.
    val uiState by model.details.collectFlowAsState()

    // The camera state is remembered, so the map position survives recomposition; it is only moved
    // by the `MapEffect` inside the map content.
    val cameraPositionState = rememberCameraPositionState()
    // Both settings objects are created once and never reassigned here, so the map receives the
    // same instances on every recomposition.
    val mapUiSettings by remember { mutableStateOf(MapUiSettings()) }
    val mapProperties by remember { mutableStateOf(MapProperties(mapType = MapType.NORMAL)) }

    // Context and density are read during composition because `bitmapDescriptorFromVector` needs
    // both to build the marker icon below.
    val context = LocalContext.current
    val density = LocalDensity.current

    // The content lambda's three parameters are not used; the column builds its own scrolling and
    // padding.
    WAKScreen(
        topBar = { WAKTitleBar(title = RemoteConfigKeys.saleroomDetailsTitle, onBackClick = model::goBack) }
    ) { _, _, _ ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(vertical = Paddings.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The notice banner depends only on the remote config string, not on loading state; an
            // empty string removes the whole row.
            if (RemoteConfigKeys.saleroomDetailsNotice.isNotEmpty()) {
                Row(
                    modifier = Modifier.padding(start = Paddings.medium, end = Paddings.medium, bottom = Paddings.medium),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The background is applied before the padding, so the padding lies inside the
                    // coloured rounded area rather than around it.
                    Box(
                        modifier = Modifier
                            .background(color = WAKColors.themeColor6(), shape = RoundedCornerShape(8.dp))
                            .padding(Paddings.medium),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(Paddings.small),
                            verticalAlignment = Alignment.Top,
                        ) {
                            // The 2.dp top padding shifts the icon down relative to the text
                            // beside it, which is aligned to the top.
                            Box(modifier = Modifier.padding(top = 2.dp), contentAlignment = Alignment.TopStart) {
                                Icon(
                                    painter = painterResource(2131231022),
                                    contentDescription = null,
                                    tint = WAKColors.themeColor24()
                                )
                            }
                            WAKText(
                                text = RemoteConfigKeys.saleroomDetailsNotice,
                                color = WAKColors.themeColor30(),
                                style = WAKTypography.buttonBoldStyle,
                            )
                        }
                    }
                }
            }

            // One radius value is shared by the image clip and the description box background,
            // keeping their corners the same.
            val cornerRadiusDp = 8.dp

            Box(
                modifier = Modifier.padding(horizontal = Paddings.medium).fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                // While nothing is loaded, or the image is null, `orEmpty` passes an empty URL.
                // The clip comes first so both the skeleton and the image get rounded corners.
                // With `aspectRatio(1.5f)` at full width, a 300.dp wide image is 200.dp tall.
                WAKImage(
                    imageUrl = uiState.successValue?.image?.rewriteUrl(multiplier = 0.75f).orEmpty(),
                    modifier = Modifier
                        .clip(RoundedCornerShape(cornerRadiusDp))
                        .fillMaxWidth()
                        .skeletonGray100(padded = uiState.successValue == null)
                        .aspectRatio(1.5f),
                    contentScale = ContentScale.Crop,
                ) {

                    BoxWithConstraints {
                        Row(
                            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Center
                        ) {

                            Column(
                                verticalArrangement = Arrangement.spacedBy(4.dp),
                                horizontalAlignment = Alignment.Start
                            ) {
                            }
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(Paddings.medium))

            // The name is null until data loads; the skeleton modifier covers the empty text
            // meanwhile.
            WAKText(
                text = uiState.successValue?.name,
                modifier = Modifier.padding(horizontal = Paddings.medium).skeletonGray100(padded = uiState.successValue == null),
                style = WAKTypography.headlineBoldStyle,
            )

            Spacer(modifier = Modifier.height(Paddings.medium))

            // `isNullOrEmpty` is true both for a missing description and for an empty segment
            // list, so `.not()` shows the box only when at least one segment exists.
            if (uiState.successValue?.description?.segments.isNullOrEmpty().not()) {
                Row(
                    modifier = Modifier.padding(start = Paddings.medium, end = Paddings.medium, bottom = Paddings.medium),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Box(
                        modifier = Modifier
                            .background(color = WAKColors.themeColor4(), shape = RoundedCornerShape(cornerRadiusDp))
                            .padding(Paddings.medium),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(Paddings.small),
                            verticalAlignment = Alignment.Top,
                        ) {
                            Box(modifier = Modifier.padding(top = 2.dp), contentAlignment = Alignment.TopStart) {
                                Icon(
                                    painter = painterResource(2131231022),
                                    contentDescription = null,
                                    tint = WAKColors.themeColor23()
                                )
                            }
                            // Segments are concatenated with no separator, taking only each
                            // segment's `text`. For example, segments "Open " and "today" become
                            // "Open today".
                            WAKText(
                                text = uiState.successValue?.description?.segments?.joinToString("") { it.text },
                                color = WAKColors.themeColor30(),
                                style = WAKTypography.buttonBoldStyle,
                            )
                        }
                    }
                }
            }

            // The address row is shown even while loading, covered by the skeleton, with a null
            // address until data arrives.
            Row(
                modifier = Modifier
                    .padding(horizontal = Paddings.medium)
                    .skeletonGray100(padded = uiState.successValue == null)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Paddings.small),
            ) {
                Icon(painter = painterResource(2131231086), contentDescription = null)
                WAKText(text = uiState.successValue?.address, style = WAKTypography.buttonStyle)
            }

            Spacer(modifier = Modifier.height(Paddings.medium))

            // This row combines the open/closed status line with the list of opening hours beneath
            // it.
            Row(
                modifier = Modifier
                    .padding(horizontal = Paddings.medium)
                    .skeletonGray100(padded = uiState.successValue == null)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Paddings.small),
            ) {
                Icon(painter = painterResource(2131230997), contentDescription = null)

                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(Paddings.small),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // `isOpen == true` treats a null value, including the loading state, as
                        // closed, so the closed label shows until data says otherwise.
                        WAKText(
                            if (uiState.successValue?.isOpen == true) RemoteConfigKeys.saleroomOpen else RemoteConfigKeys.saleroomClosed,
                            style = WAKTypography.buttonStyle
                        )

                        // The indicator dot follows the same rule as the label: only a loaded
                        // `isOpen` of true picks the open colour.
                        val indicatorColor = if (uiState.successValue?.isOpen == true) WAKColors.themeColor27() else WAKColors.themeColor11()

                        Box(modifier = Modifier.size(10.dp).background(color = indicatorColor, shape = CircleShape))
                    }

                    // Each entry becomes one line of label, from and to; for example label "Mon",
                    // from "9:00", to "17:00" gives "Mon 9:00 - 17:00". No lines appear while
                    // loading.
                    uiState.successValue?.openingHours?.forEach {
                        WAKText(text = "${it.label} ${it.from} - ${it.to}")
                    }
                }
            }

            Spacer(modifier = Modifier.height(Paddings.medium))

            // The button shows an empty string while loading. An extra `width(168.dp)` modifier is
            // passed to `skeletonGray100`. Because `enabled` requires loaded data, `onClick` can
            // only run once `successValue` is non-null.
            WAKTextButton(
                text = uiState.successValue?.phone.orEmpty(),
                modifier = Modifier
                    .padding(horizontal = Paddings.small)
                    .skeletonGray100(Modifier.width(168.dp), padded = uiState.successValue == null),
                onClick = { model.mainNavigationDispatcher.callPhone(uiState.successValue?.phone!!) },
                enabled = uiState.successValue != null,
                leadingIcon = painterResource(2131231060),
            )

            // Same pattern as the phone button: empty text and disabled until data loads, then the
            // click hands the email to the navigation dispatcher.
            WAKTextButton(
                text = uiState.successValue?.email.orEmpty(),
                modifier = Modifier
                    .padding(horizontal = Paddings.small)
                    .skeletonGray100(Modifier.width(168.dp), padded = uiState.successValue == null),
                onClick = { model.mainNavigationDispatcher.sendEmail(uiState.successValue?.email!!) },
                enabled = uiState.successValue != null,
                leadingIcon = painterResource(2131231007),
            )

            Spacer(modifier = Modifier.height(Paddings.medium))

            // The map is always composed at 320.dp height; before data loads it has no marker and
            // the camera stays wherever the remembered state left it.
            GoogleMap(
                modifier = Modifier.skeletonGray100(padded = uiState.successValue == null).fillMaxWidth().height(320.dp),
                cameraPositionState = cameraPositionState,
                properties = mapProperties,
                uiSettings = mapUiSettings,
                onMapClick = {
                    // Opens the full map screen focused on this saleroom only
                    val details = model.details.value.successValue
                    if (details != null) {
                        // Builds a `SaleroomUI` from the details by position, so the argument
                        // order must match that constructor; the fifth argument is passed as null.
                        // Each opening hour is copied into `SaleroomUI.OpeningHour` as labelShort,
                        // label, from, to.
                        val saleroom = SaleroomUI(
                            details.id,
                            details.address,
                            details.city,
                            details.isOpen,
                            null,
                            details.openingHours.map { hour ->
                                SaleroomUI.OpeningHour(hour.labelShort, hour.label, hour.from, hour.to)
                            }.toImmutableList(),
                            details.phone,
                            details.email,
                            details.latitude,
                            details.longitude,
                        )
                        // The single saleroom is wrapped in an immutable one-element list, which
                        // is what `MapDataUI` is given here.
                        model.mainNavigationDispatcher.openMap(
                            MapDataUI(salerooms = listOf(saleroom).toImmutableList())
                        )
                    }
                }
            ) {
                // `MapEffect` reruns whenever `successValue` changes. On a loaded value it moves
                // the camera without animation to the saleroom's coordinates at zoom level 12.
                MapEffect(uiState.successValue) { map ->
                    val details = uiState.successValue
                    if (details != null) {
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(details.latitude, details.longitude), 12f))
                    }
                }

                // The marker exists only once data is loaded. Returning true from `onClick`
                // consumes the tap, so the map's default marker behaviour (centring and info
                // window) does not run.
                val details = uiState.successValue
                if (details != null) {
                    Marker(
                        state = MarkerState(LatLng(details.latitude, details.longitude)),
                        icon = bitmapDescriptorFromVector(context, density, 2131231085),
                        title = details.name,
                        onClick = { true },
                    )
                }
            }

            // The section is shown only when `infoLabel.text` is non-null and its segment list is
            // non-empty. A null segment list fails the `== false` check.
            if (uiState.successValue?.infoLabel?.text != null && uiState.successValue?.infoLabel?.text?.segments?.isEmpty() == false) {
                Spacer(modifier = Modifier.height(32.dp))

                WAKText(
                    text = RemoteConfigKeys.saleroomAdditionalInfoHeader,
                    modifier = Modifier.padding(horizontal = Paddings.medium).skeletonGray100(padded = uiState.successValue == null),
                    style = WAKTypography.headlineBoldStyle,
                )

                Spacer(modifier = Modifier.height(12.dp))

                // The label text is converted with the bold button style as its base. If it is
                // null, an empty annotated string is shown instead.
                val additionalInfo = uiState.successValue?.infoLabel?.text?.toAnnotatedString(WAKTypography.buttonBoldStyle)

                Text(
                    text = additionalInfo ?: buildAnnotatedString { },
                    modifier = Modifier.padding(horizontal = Paddings.medium).skeletonGray100(padded = uiState.successValue == null),
                    style = WAKTypography.buttonBoldStyle,
                )
            }

            // `== true` hides the employees section both while loading and when the list is null
            // or empty.
            if (uiState.successValue?.employees?.isNotEmpty() == true) {
                Spacer(modifier = Modifier.height(24.dp))

                // The divider repeats the additional-info condition, so it separates the two
                // sections only when the section above was actually shown.
                if (uiState.successValue?.infoLabel?.text?.segments?.isEmpty() == false) {
                    WAKDivider(modifier = Modifier.padding(horizontal = Paddings.medium))
                    Spacer(modifier = Modifier.height(24.dp))
                }

                WAKText(
                    text = RemoteConfigKeys.saleroomEmployeesHeader,
                    modifier = Modifier.padding(horizontal = Paddings.medium),
                    style = WAKTypography.headlineBoldStyle,
                )

                Spacer(modifier = Modifier.height(Paddings.small))

                // Every employee row is preceded by its own medium spacer, so the gap after the
                // header is the small spacer plus one medium spacer.
                uiState.successValue?.employees?.forEach { employee ->
                    Spacer(modifier = Modifier.height(Paddings.medium))

                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = Paddings.medium),
                        horizontalArrangement = Arrangement.spacedBy(Paddings.medium),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The 32.dp circular background sits behind an image centred inside it.
                        Box(
                            modifier = Modifier
                                .background(color = WAKColors.themeColor6(), shape = CircleShape)
                                .size(32.dp)
                        ) {
                            Image(
                                painter = painterResource(2131231008),
                                contentDescription = null,
                                modifier = Modifier.align(Alignment.Center),
                            )
                        }

                        Column {
                            WAKText(text = employee.name, style = WAKTypography.buttonStyle)

                            // An empty profession string omits the second line, so the row then
                            // holds just the name.
                            if (employee.profession.isNotEmpty()) {
                                WAKText(text = employee.profession, style = WAKTypography.captionStyle)
                            }
                        }
                    }
                }
            }
        }
    }
}
