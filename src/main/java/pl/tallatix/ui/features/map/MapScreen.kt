/*
 * Renders a full-screen Google map with a hotel marker, attraction markers and clustered saleroom
 * markers, all read from the view model's mapData. Tapping a saleroom puts it into saleroomUI and
 * shows the modal bottom sheet that WAKScreen provides. From that sheet the user can open a geo:
 * intent or navigate to the saleroom details through the model's navigationDispatcher. Attraction
 * icons are fetched by loadIcon, which writes into a snapshot state map that MapScreen also reads,
 * so each marker recomposes from a placeholder to its downloaded bitmap. The file's own
 * MarkerInfoWindowContent draws the text bubble used inside every marker's info window.
 */
package pl.tallatix.ui.features.map

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.imageLoader
import coil.request.ImageRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MapsComposeExperimentalApi
import com.google.maps.android.compose.MarkerInfoWindowContent
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.clustering.Clustering
import com.garlaro.android.arch.ui.collectFlowAsState
import kotlinx.coroutines.launch
import pl.tallatix.R
import pl.tallatix.ui.features.saleroom.SalesroomsModalBottomSheet
import pl.tallatix.ui.features.saleroom.model.SaleroomUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.utils.drawableToBitmapDescriptor
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKScreen
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.features.common.horizontal

/**
 * Holds all of the screen's UI state in remembered Compose state. Only the camera position uses
 * rememberSaveable, so it is the only state restored after the activity is recreated; the sheet
 * selection, map type and icon cache start over.
 */
@OptIn(MapsComposeExperimentalApi::class, ExperimentalMaterialApi::class)
@Composable
fun MapScreen(
    model: MapViewModel = viewModel()
) {
    val density = LocalDensity.current
    val context = LocalContext.current

    // Bitmaps for attraction markers, keyed by attraction id. A missing key and a null value both
    // count as "not loaded", so a failed load that stored null is started again on a later
    // recomposition.
    val attractionIcons = remember { mutableStateMapOf<Int, Bitmap?>() }
    // Nullable camera bounds from model.state; it is read inside MapEffect to choose between
    // fitting the bounds and centring on the hotel.
    val cameraBounds = model.state.collectFlowAsState()

    // The saleroom shown in the bottom sheet. It is set when a cluster item is tapped; while it is
    // null the sheet content draws nothing.
    val saleroomUI = remember { mutableStateOf<SaleroomUI?>(null) }
    // This flag is flipped rather than set, so every close or details click changes its value. The
    // derived trigger below is the key of a LaunchedEffect, so each flip restarts that effect and
    // hides the sheet.
    val isModalBottomSheetVisible = remember { mutableStateOf(false) }
    // Also serves as the initial key, so the effect runs once on first composition and calls hide
    // on a sheet that is not yet shown.
    val closingModalTrigger by remember { derivedStateOf { isModalBottomSheetVisible.value } }
    // Turns off the map's built-in compass, my-location and zoom controls; the screen draws its
    // own back and map-type buttons over the map.
    val mapUiSettings = remember {
        mutableStateOf(
            MapUiSettings(
                compassEnabled = false,
                myLocationButtonEnabled = false,
                zoomControlsEnabled = false
            )
        )
    }
    // Starts on the normal map type. The map-type button replaces the whole object, which changes
    // both the GoogleMap properties and that button's icon.
    val mapProperties = remember {
        mutableStateOf(
            MapProperties(
                mapType = MapType.NORMAL,
                mapStyleOptions = null
            )
        )
    }

    /**
     * Controls the camera state of the map
     */
    val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) {
        // CameraPositionState.Saver stores the camera position in saved instance state, so the
        // view survives configuration changes.
        CameraPositionState()
    }

    // The content lambda receives WAKScreen's coroutine scope and screen states.
    // modalBottomSheetState is nullable, so every show and hide call on it uses a safe call and
    // does nothing when it is null.
    WAKScreen(
        modifier = Modifier.fillMaxSize(),
        sheetContent = { _ ->
            val saleroom = saleroomUI.value
            if (saleroom != null) {
                // onNavigateClick builds a geo URI, so latitude 52.2 and longitude 21.0 become
                // "geo:52.2,21.0" for any app that handles ACTION_VIEW. onToDetailsClick flips the
                // flag to hide the sheet, then passes the saleroom id under the key "id" to the
                // details action.
                SalesroomsModalBottomSheet(
                    saleroom = saleroom,
                    onClose = { isModalBottomSheetVisible.value = !isModalBottomSheetVisible.value },
                    onNavigateClick = { latitude, longitude ->
                        val uri = Uri.parse("geo:$latitude,$longitude")
                        ContextCompat.startActivity(
                            context,
                            Intent(Intent.ACTION_VIEW, uri),
                            null
                        )
                    },
                    onToDetailsClick = {
                        isModalBottomSheetVisible.value = !isModalBottomSheetVisible.value

                        val bundle = Bundle()
                        bundle.putInt("id", saleroom.id)
                        model.navigationDispatcher.navigate(R.id.salerooom_details_action, bundle)
                    }
                )
            }
        },
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        content = { _, coroutineScope, appScreenStates ->
            LaunchedEffect(closingModalTrigger) {
                // The hide runs in WAKScreen's scope rather than in the effect's own scope, so a
                // restart of the effect on the next flip does not cancel a hide that is still
                // animating.
                coroutineScope.launch { appScreenStates.modalBottomSheetState?.hide() }
            }
            Box(modifier = Modifier.fillMaxSize()) {
                GoogleMap(
                    modifier = Modifier.matchParentSize(),
                    cameraPositionState = cameraPositionState,
                    properties = mapProperties.value,
                    uiSettings = mapUiSettings.value,
                    content = {
                        /**
                         * Initial camera update upon download of data
                         */
                        MapEffect(model.mapData) { map ->
                            val bounds = cameraBounds.value
                            // Fit the camera to the bounds from model.state when present.
                            // Otherwise centre on the hotel at zoom 14, using 0.0 for a missing
                            // coordinate. MapEffect reruns whenever model.mapData changes.
                            if (bounds != null) {
                                // Registered as the map-loaded callback, so the bounds are applied
                                // only after the map has finished loading.
                                map.setOnMapLoadedCallback(BoundsCameraUpdater(map, bounds))
                            } else {
                                // The move is immediate, without animation. For example, a null
                                // latitude and a longitude of 21.0 centre the map on (0.0, 21.0).
                                map.moveCamera(
                                    CameraUpdateFactory.newLatLngZoom(
                                        LatLng(
                                            model.mapData.latitude ?: 0.0,
                                            model.mapData.longitude ?: 0.0
                                        ), 14f
                                    )
                                )
                            }
                        }

                        val mapData = model.mapData

                        /**
                         * Marker of the hotel
                         */
                        if (mapData.latitude != null && mapData.longitude != null) {
                            // The non-null assertions depend on the null check on the line above.
                            val hotelLocation = LatLng(mapData.latitude!!, mapData.longitude!!)
                            // The icon lookup uses !!, so a null descriptor throws during
                            // composition. Returning true from onClick consumes the tap, which
                            // skips the map's default marker handling and leaves only the explicit
                            // showInfoWindow call.
                            MarkerInfoWindowContent(state = MarkerState(position = hotelLocation),
                                icon = drawableToBitmapDescriptor(
                                    context = context,
                                    density = density,
                                    resId = R.drawable.ic_balloon
                                )!!,
                                onClick = { marker ->
                                    marker.showInfoWindow()
                                    true
                                },
                                title = mapData.hotelName,
                                content = { MarkerInfoWindowContent(density, model.mapData.hotelName) })
                        }

                        /**
                         * Markers of attractions
                         */
                        mapData.attractions.forEach { attraction ->
                            val attractionLocation =
                                LatLng(attraction.latitude, attraction.longitude)
                            // A null iconUrl becomes an empty string that is passed to the image
                            // loader. The result comes back later through the attractionIcons map,
                            // not through this call.
                            if (attractionIcons[attraction.id] == null) {
                                coroutineScope.launch {
                                    loadIcon(
                                        context = context,
                                        density = density,
                                        markerId = attraction.id,
                                        label = attraction.iconUrl.orEmpty(),
                                        iconCache = attractionIcons
                                    )
                                }
                            }
                            // The ic_sightseeing placeholder is used until the loaded bitmap
                            // arrives. Writing to the snapshot map triggers recomposition, and the
                            // next pass takes the fromBitmap branch.
                            val bitmapDescriptor: BitmapDescriptor =
                                if (attractionIcons[attraction.id] == null) {
                                    drawableToBitmapDescriptor(
                                        context = context,
                                        density = density,
                                        resId = R.drawable.ic_sightseeing
                                    )!!
                                } else {
                                    BitmapDescriptorFactory.fromBitmap(attractionIcons[attraction.id]!!)
                                }
                            // No title is set here; the info window shows only the attraction name
                            // in the custom bubble.
                            MarkerInfoWindowContent(state = MarkerState(position = attractionLocation),
                                icon = bitmapDescriptor,
                                onClick = { marker ->
                                    marker.showInfoWindow()
                                    true
                                },
                                content = { _ ->
                                    MarkerInfoWindowContent(density, attraction.name)
                                })
                        }

                        /**
                         * Markers of salerooms
                         */
                        Clustering(
                            items = mapData.salerooms,
                            onClusterItemClick = { saleroom ->
                                saleroomUI.value = saleroom
                                coroutineScope.launch { appScreenStates.modalBottomSheetState?.show() }
                                true
                            },
                            onClusterClick = { innerCluster ->
                                coroutineScope.launch {
                                    // Zooms to fit every item in the tapped cluster, with 50 px of
                                    // padding around the bounds. Int.MAX_VALUE is the same
                                    // duration value as animate's default.
                                    cameraPositionState.animate(
                                        CameraUpdateFactory.newLatLngBounds(
                                            LatLngBounds.Builder().apply {
                                                // Each element here is one cluster item, not a
                                                // cluster; only its position is added to the bounds.
                                                innerCluster.items.forEach { cluster ->
                                                    include(cluster.position)
                                                }
                                            }.build(), 50
                                        ), Int.MAX_VALUE
                                    )
                                }
                                true
                            },
                            clusterItemContent = {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_balloon),
                                    contentDescription = null
                                )
                            })
                    })
                // Sits in the top-left corner below the status bar and hands the back action to
                // the navigation dispatcher.
                WAKIconButton(
                    icon = painterResource(id = R.drawable.ic_arrow_back),
                    modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(
                                start = Paddings.horizontal,
                                top = 12.dp
                            )
                            .statusBarsPadding(),
                    style = WAKIconButtonStyle.OnBackground,
                    size = WAKIconButtonSize.Normal,
                    onClick = {
                        model.navigationDispatcher.navigateBack()
                    })

                // The icon shows the type the button switches to: the map icon while the satellite
                // view is on, and the satellite icon otherwise.
                WAKIconButton(
                    icon = painterResource(id = if (mapProperties.value.mapType == MapType.SATELLITE) R.drawable.ic_map else R.drawable.ic_satellite),
                    modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(
                                end = Paddings.horizontal,
                                bottom = 24.dp
                            )
                            .navigationBarsPadding(),
                    style = WAKIconButtonStyle.OnBackground,
                    size = WAKIconButtonSize.Normal,
                    onClick = {
                        mapProperties.value =
                            if (mapProperties.value.mapType == MapType.SATELLITE) {
                                // A new MapProperties is built on each toggle, so any property
                                // other than mapType is reset to its default.
                                MapProperties(
                                    mapType = MapType.NORMAL,
                                    mapStyleOptions = null
                                )
                            } else {
                                MapProperties(
                                    mapType = MapType.SATELLITE,
                                    mapStyleOptions = null
                                )
                            }
                    }
                )
            }
        }
    )
}

/**
 * Has the same name as the maps library composable but a different parameter list (Density,
 * String), so calls are resolved by their arguments. The 8 dp corner radius is converted to pixels
 * with the given density, because MapInfoWindowShape takes a pixel value.
 */
@Composable
fun MarkerInfoWindowContent(density: Density, title: String) {
    Box(
        modifier = Modifier.background(
            color = WAKColors.themeColor25,
            shape = MapInfoWindowShape(
                cornerRadius = with(density) { 8.dp.toPx() }
            )
        )
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            WAKText(
                text = title, modifier = Modifier.padding(
                    vertical = 4.dp,
                    horizontal = 12.dp
                )
            )
            // Adds space below the text equal to MapInfoWindowShape.bubbleGap plus arrowHeight.
            Spacer(Modifier.height(MapInfoWindowShape.bubbleGap + MapInfoWindowShape.arrowHeight))
        }
    }
}

/**
 * Loads the image at label with Coil, converts it to a bitmap of 40 dp square, and stores it in
 * iconCache under markerId. It suspends until the request finishes. A null drawable stores null,
 * so the marker keeps its placeholder.
 */
suspend fun loadIcon(
    context: Context,
    density: Density,
    markerId: Int,
    label: String,
    iconCache: SnapshotStateMap<Int, Bitmap?>
) {
    val imageLoader = context.imageLoader
    val request = ImageRequest.Builder(context)
        .data(label)
        .build()

    val drawable = imageLoader.execute(request).drawable
    var bitmap: Bitmap? = null

    if (drawable != null) {
        // At a density of 2.625, 40 dp is 105.0 px, so the bitmap is 105 by 105 px; fractional
        // pixels are truncated by toInt.
        val width = with(density) { 40.dp.toPx() }.toInt()
        val height = with(density) { 40.dp.toPx() }.toInt()

        if (drawable is BitmapDrawable) {
            // Throws IllegalArgumentException into the launching coroutine if the drawable holds
            // no bitmap.
            require(drawable.bitmap != null) { "bitmap is null" }
            // The loaded bitmap is reused when it already has the target size; otherwise a
            // filtered, scaled copy is made.
            bitmap = if (width == drawable.bitmap.width && height == drawable.bitmap.height) {
                drawable.bitmap
            } else {
                Bitmap.createScaledBitmap(drawable.bitmap, width, height, true)
            }
        } else {
            // draw the drawable to a canvas
            val bounds = drawable.bounds
            // The drawable's bounds are saved here and restored after drawing, so its temporary
            // resize to the target size is undone for other users of the same drawable.
            val nLeft = bounds.left
            val nTop = bounds.top
            val nRight = bounds.right
            val nBottom = bounds.bottom
            // Non-bitmap drawables are rendered into a new ARGB_8888 bitmap at the target size.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            drawable.setBounds(0, 0, width, height)
            drawable.draw(Canvas(bitmap))
            drawable.setBounds(nLeft, nTop, nRight, nBottom)
        }
    }
    // Writing to the snapshot map notifies MapScreen, which recomposes the attraction markers; a
    // null result is stored as well.
    iconCache[markerId] = bitmap
}
