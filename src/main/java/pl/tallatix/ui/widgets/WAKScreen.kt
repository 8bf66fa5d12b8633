/*
 * Wraps the shared AppScreen scaffold with an app-wide colour scheme, provides a Firebase-backed
 * analytics object through LocalAnalytics, and overlays an error toast on the screen content.
 * WAKScreen forwards its layout parameters to AppScreen and passes the shared error list to
 * ErrorToastIfNeeded. That function reads the same SnapshotStateList and rewrites it in place when
 * the toast is closed or retried, so every holder of the list sees the change.
 */
package pl.tallatix.ui.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Colors
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.garlaro.android.arch.ui.widgets.AppScreen
import com.garlaro.android.arch.ui.widgets.AppScreenColors
import com.garlaro.android.arch.ui.widgets.AppScreenLifecycleObservers
import com.garlaro.android.arch.ui.widgets.AppScreenStates

import kotlinx.coroutines.CoroutineScope

import pl.tallatix.ui.analytics.WAKAnalyticsImpl
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.theme.backgroundColor
import pl.tallatix.ui.theme.errorColor
import pl.tallatix.ui.theme.onBackgroundColor
import pl.tallatix.ui.theme.onErrorColor
import pl.tallatix.ui.theme.primaryColor
import pl.tallatix.ui.utils.LocalAnalytics

/**
 * A single shared instance, so WAKScreen can detect a missing bottom bar by reference (===); a
 * caller passing its own empty lambda still counts as having a bar and gets the bottom padding.
 */
private val EmptyBottomBar: @Composable () -> Unit = {}

@Composable
fun WAKScreen(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = EmptyBottomBar,
    sheetContent: (@Composable ColumnScope.(CoroutineScope) -> Unit)? = null,
    confirmValueChange: (ModalBottomSheetValue) -> Boolean = { true },
    observers: AppScreenLifecycleObservers? = null,
    shape: Shape = RoundedCornerShape(
        topStart = 12.dp,
        topEnd = 12.dp,
    ),
    colors: Colors = lightColors(
        primary = primaryColor,
        primaryVariant = primaryColor,
        onPrimary = backgroundColor,
        secondary = backgroundColor,
        secondaryVariant = backgroundColor,
        onSecondary = onBackgroundColor,
        background = backgroundColor,
        onBackground = onBackgroundColor,
        surface = backgroundColor,
        onSurface = onBackgroundColor,
        error = errorColor,
        onError = onErrorColor,
    ),
    list: SnapshotStateList<ErrorWithRetryFunction> = mutableStateListOf(),
    content: @Composable (PaddingValues, CoroutineScope, AppScreenStates) -> Unit,
) {
    // Content and toast inside this block read LocalAnalytics from this provider.
    CompositionLocalProvider(
        LocalAnalytics provides WAKAnalyticsImpl(Firebase.analytics)
    ) {
        // The fourth AppScreenColors argument is true whenever the background colour differs from
        // onBackgroundColor, which holds for the default palette unless those two theme colours
        // are equal.
        AppScreen(
            colors = AppScreenColors(
                colors,
                primaryColor,
                onErrorColor,
                colors.background != onBackgroundColor,
            ),
            modifier = modifier,
            topBar = topBar,
            bottomBar = bottomBar,
            sheetContent = sheetContent,
            confirmValueChange = confirmValueChange,
            shape = shape,
            observers = observers,
        ) { paddingValues, coroutineScope, scaffoldState ->
            Box {
                // Content comes first in the Box, so the toast drawn after it stacks on top.
                content(paddingValues, coroutineScope, scaffoldState)
                ErrorToastIfNeeded(
                    list = list,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = if (bottomBar === EmptyBottomBar) 0.dp else BottomNavHeight.dp)
                )
            }
        }
    }
}

@Composable
fun ErrorToastIfNeeded(
    modifier: Modifier = Modifier,
    list: SnapshotStateList<ErrorWithRetryFunction>
) {
    // The toast shows only while at least one entry is not ignored; title and message come from
    // the first such entry.
    if (list.isNotEmpty() && list.any { !it.ignored }) {
        // remember(list) rebuilds the handlers only when a different list instance is passed; they
        // read its contents when clicked.
        WAKInternetErrorToast(
            onCloseClick = remember(list) { {
               // Drops the ignorable errors and marks the remaining ones as ignored
               list.map {
                   // onDismiss runs for every entry, including already ignored ones. Example: [A
                   // ignorable, B not] calls both, leaving [B marked ignored], so the toast hides.
                   it.onDismiss?.invoke()
                   it
               }
                    .filterNot { it.ignorable }
                    .map { ErrorWithRetryFunction(it.error, true, it.ignorable, it.key, it.onRetryClick, it.onDismiss) }
                    .let {
                        // Clearing and refilling the same list keeps the caller's instance, so
                        // other readers observe the change.
                        list.clear()
                        list.addAll(it)
                    }
            } },
            onActionClick = remember(list) { {
                // Retries every entry, ignored ones included, then empties the list, which hides
                // the toast.
                list.forEach { it.onRetryClick.invoke() }
                list.clear()
            } },
            title = list.first { !it.ignored }.error.title,
            message = list.first { !it.ignored }.error.message,
            modifier = modifier,
        )
    }
}
