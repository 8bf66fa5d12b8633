/*
 * Builds a themed screen around a Scaffold, and wraps it in a modal bottom sheet when sheetContent
 * is given. It also keeps the status bar icons and the lifecycle callbacks in step with the
 * composition. One coroutine scope and one set of scaffold and sheet states are created here and
 * handed to both content and sheetContent. Either side can therefore open the sheet or show a
 * snackbar through the same objects. One lifecycle observer is registered for each lifecycle
 * owner, and it always reads the latest observers.
 */
package com.garlaro.android.arch.ui.widgets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.CoroutineScope

/**
 * A screen: Material theme from [colors], a Scaffold with the bars and a snackbar host in the
 * snackbar colours, and, when [sheetContent] is given, a modal bottom sheet around it. The status
 * bar icons are dark when [AppScreenColors.statusBarDarkIcons] says so, and [observers] hear the
 * screen's start and stop.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AppScreen(
    colors: AppScreenColors,
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    sheetContent: (@Composable ColumnScope.(CoroutineScope) -> Unit)? = null,
    confirmValueChange: (ModalBottomSheetValue) -> Boolean = { true },
    shape: Shape = MaterialTheme.shapes.large,
    observers: AppScreenLifecycleObservers? = null,
    content: @Composable (PaddingValues, CoroutineScope, AppScreenStates) -> Unit,
) {
    // The scope belongs to this composition, so coroutines launched from content or the sheet,
    // such as a call to show the sheet, are cancelled when the screen leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    val scaffoldState = rememberScaffoldState()
    // The sheet state is created even when there is no sheet. confirmValueChange is asked about
    // each change of sheet value, so returning false for a value stops the sheet from moving to
    // it.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, confirmValueChange = confirmValueChange)
    // Content gets a null sheet state when sheetContent is null, so it can tell whether a sheet
    // exists.
    val states = AppScreenStates(scaffoldState, sheetState.takeIf { sheetContent != null })

    val systemUiController = rememberSystemUiController()
    // SideEffect runs after every successful composition, so the status bar follows
    // colors.statusBarDarkIcons whenever it changes.
    SideEffect { systemUiController.statusBarDarkContentEnabled = colors.statusBarDarkIcons }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Through rememberUpdatedState the single observer below calls the newest onStart and onStop
    // without the effect restarting when the observers object changes.
    val currentObservers = rememberUpdatedState(observers)
    // The effect is keyed on the owner only, so a new lifecycle owner removes the old observer and
    // adds a fresh one.
    DisposableEffect(lifecycleOwner) {
        // Only ON_START and ON_STOP are forwarded; a null observers object or a null callback
        // makes the event do nothing.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> currentObservers.value?.onStart?.invoke()
                Lifecycle.Event.ON_STOP -> currentObservers.value?.onStop?.invoke()
                else -> Unit
            }
        }
        // A lifecycle that is already started replays ON_START to a newly added observer, so
        // onStart also fires on first composition.
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops the lifecycle from calling into a screen that has
        // left the composition.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    MaterialTheme(colors = colors.materialThemeColors) {
        // Holding the Scaffold as a composable lambda lets the same body be the sheet layout's
        // content or be called directly.
        val scaffold = @Composable {
            Scaffold(
                modifier = modifier,
                scaffoldState = scaffoldState,
                topBar = topBar,
                bottomBar = bottomBar,
                snackbarHost = { hostState ->
                    SnackbarHost(hostState) { data ->
                        Snackbar(
                            snackbarData = data,
                            backgroundColor = colors.snackBarBackgroundColor,
                            contentColor = colors.snackBarContentColor,
                        )
                    }
                },
            ) { paddingValues ->
                content(paddingValues, coroutineScope, states)
            }
        }
        // The sheet starts hidden, so only the scaffold shows until something calls show on the
        // sheet state.
        if (sheetContent != null) {
            ModalBottomSheetLayout(
                sheetContent = { sheetContent(this, coroutineScope) },
                sheetState = sheetState,
                sheetShape = shape,
                content = scaffold,
            )
        } else {
            scaffold()
        }
    }
}
