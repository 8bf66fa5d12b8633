/*
 * Builds the main screen from view-model flows collected as Compose state and hands them to
 * lambdas that draw the bottom bar, the update sheet and the body inside WAKScreen. The modal
 * sheet state exists only inside WAKScreen's content, so MainScreen copies it into a local holder
 * after each composition, and the sheet content reads it from there. Helper composables here draw
 * the login card, the search pill, the top info box, and a toolbar that fades in after scrolling
 * while also switching the status-bar icons.
 */
package pl.tallatix.ui.features.main

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import pl.tallatix.ui.features.search.*
import pl.tallatix.ui.utils.SkeletonPlaceholder
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.garlaro.android.arch.ui.collectFlowAsState
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.R
import pl.tallatix.ui.features.main.model.MainPageDataUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKButtonSize
import pl.tallatix.ui.widgets.WAKButtonStyle
import pl.tallatix.ui.widgets.WAKScreen
import pl.tallatix.ui.widgets.WAKText

private val screenLambda: @Composable () -> Unit = {
    SkeletonPlaceholder(Modifier.fillMaxSize())
}


/**
 * Used by Toolbar as a scroll threshold in pixels: 2 * 320 - 104 = 536.
 */
internal const val compactWidth = 320f

/**
 * Flows are passed on as State objects rather than values, so each value is read where the lambda
 * that uses it runs.
 */
@Composable
fun MainScreen(viewModel: MainViewModel = viewModel()) {

    val errors = viewModel.errorsFlow.collectFlowAsState()
    val updateVisible = viewModel.updateVisibleFlow.collectFlowAsState()
    val isLoggedIn = viewModel.loggedInFlow.collectFlowAsState()
    val authState = viewModel.authFlow.collectFlowAsState()
    val mainPageTrigger = viewModel.mainPageTriggerFlow.collectFlowAsState()
    val favoritesCount = viewModel.favoritesCount.collectFlowAsState()
    val topInfoVisible = viewModel.topInfoVisibleFlow.collectFlowAsState()
    // Hoisted above WAKScreen, so the body lambda receives the same scroll state on every
    // recomposition.
    val scrollState = rememberScrollState()
    val systemUiController = rememberSystemUiController()
    // The sheet's state lives in the screen's AppScreenStates, which only the content receives.
    val sheetState = remember { mutableStateOf<ModalBottomSheetState?>(null) }

    // The handler is always enabled, so back on this screen closes the app.
    BackHandler(onBack = MainScreenCloseLambda(viewModel))

    // The bottomBar and content lambdas are built on each composition and invoked immediately.
    // sheetContent draws nothing until SideEffect has stored the sheet state after the first
    // content composition. errors.value is passed to WAKScreen's list.
    WAKScreen(
        bottomBar = { MainScreenBottomNavContent(favoritesCount, viewModel)() },
        sheetContent = { scope ->
            sheetState.value?.let { MainScreenUpdateSheetContent(updateVisible, viewModel)(scope, it) }
        },
        confirmValueChange = MainScreenSheetStateChangeLambda(updateVisible, viewModel),
        list = errors.value,
        content = { paddingValues, coroutineScope, appScreenStates ->
            SideEffect { sheetState.value = appScreenStates.modalBottomSheetState }
            MainScreenBodyLambda(
                updateVisible, scrollState, viewModel, systemUiController, mainPageTrigger,
                topInfoVisible, isLoggedIn, authState
            )(paddingValues, coroutineScope, appScreenStates)
        }
    )

}

/**
 * Login prompt card with a profile icon, title, explanation and two equal-width buttons for
 * logging in and signing up.
 */
@Composable
internal fun LoginSection(
    viewModel: MainViewModel,
    updateData: OperationState<*>
) {
    Box(
        modifier = Modifier
            .padding(horizontal = Paddings.medium, vertical = 0.dp)
            .background(
                color = WAKColors.sectionBackground,
                shape = RoundedCornerShape(8.dp)
            )
    ) {

        Column(
            modifier = Modifier.padding(Paddings.medium)
        ) {

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .background(
                            color = WAKColors.surface,
                            shape = CircleShape
                        )
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_profile),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center).size(20.dp)
                    )
                }
                WAKText(stringResource(id = R.string.main_screen_login_title), style = WAKTypography.headlineBoldStyle)
            }

            Spacer(Modifier.height(12.dp))

            WAKText(text =  stringResource(id = R.string.main_screen_login_text), style = WAKTypography.labelBoldStyle)

            Spacer(Modifier.height(Paddings.medium))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Paddings.medium)
            ) {

                // Both buttons are disabled while updateData is InProgress, so neither login nor
                // signup can start until that operation ends.
                val isLoading = updateData is OperationState.InProgress

                // Login uses the Secondary style and signup the default one; both share a Normal
                // size whose corner radius toCustom changes to 2dp.
                WAKButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = R.string.account_login),
                    style = WAKButtonStyle.Secondary,
                    size = WAKButtonSize.Normal.toCustom(cornerRadius = 2.dp),
                    onClick = LoginSectionOpenLoginFunction(viewModel),
                    enabled = !isLoading
                )

                WAKButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = R.string.account_signup),
                    size = WAKButtonSize.Normal.toCustom(cornerRadius = 2.dp),
                    onClick = LoginSectionOpenRegisterFunction(viewModel),
                    enabled = !isLoading
                )
            }

        }
    }
}

/**
 * The same size with its own corner radius.
 */
private fun WAKButtonSize.toCustom(cornerRadius: Dp) =
    object : WAKButtonSize(height, cornerRadius.value, verticalPadding, horizontalPadding, iconSize) {}

/**
 * Not a text field: the whole pill is one clickable row that calls onClick, with the icon and hint
 * centered inside.
 */
@Composable
internal fun SearchInput(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .padding(start = Paddings.medium, top = Paddings.medium, end = Paddings.medium)
    ) {
        // Clipping before clickable keeps the press ripple inside the 24dp rounded shape.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(
                    color = WAKColors.surface,
                    shape = RoundedCornerShape(24.dp)
                )
                .border(
                    width = 1.dp,
                    color = WAKColors.outline,
                    shape = RoundedCornerShape(24.dp)
                )
                .clickable { onClick() },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_table_search),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = WAKColors.iconTint
            )
            Spacer(Modifier.width(Paddings.small))
            WAKText(
                text = stringResource(id = R.string.main_screen_whats_going_on),
                color = WAKColors.textHint,
                style = WAKTypography.labelBoldStyle
            )
        }
    }
}

/**
 * The status bar is set to the toolbar background color in both states; only the dark-icon setting
 * flips with the scroll state.
 */
@Composable
internal fun Toolbar(
   onClick: () -> Unit,
   scrollState: ScrollState,
   systemUiController: SystemUiController
) {
    // The search bar appears once the page has been scrolled past the header area
    val scrolled = scrollState.value > 2*compactWidth - 104
    val bgColor = WAKColors.toolbarBackground
    // Keyed on scrolled, so the system bars are updated only when the threshold is crossed, not on
    // every scrolled pixel.
    LaunchedEffect(scrolled) {
        if (scrolled) {
            systemUiController.setStatusBarColor(color = bgColor)
            systemUiController.statusBarDarkContentEnabled = true
        } else {
            systemUiController.setStatusBarColor(color = bgColor)
            systemUiController.statusBarDarkContentEnabled = false
        }
    }

    // The toolbar fades in and out over 150 ms with FastOutSlowIn easing.
    AnimatedVisibility(
        visible = scrolled,
        enter = fadeIn(tween(durationMillis = 150, easing = FastOutSlowInEasing)),
        exit  = fadeOut(tween(durationMillis = 150, easing = FastOutSlowInEasing))
    ) {
        ToolbarContent(
            onClick = {
                onClick()
            }
        )
    }
}

/**
 * visible works as an outer switch; the box also needs loaded data that contains topInfo.
 */
@Composable
internal fun TopInfoBox(visible: Boolean, state: OperationState<MainPageDataUI>, viewModel: MainViewModel) {

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top
    ) {

        // valueIfAvailable gives null until data is loaded, so the box stays hidden while
        // loading, on error, and when topInfo is absent.
        AnimatedVisibility(
            visible = visible && state.valueIfAvailable?.topInfo != null,
            enter = fadeIn(animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing)),
            exit  = fadeOut(animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing))
        ) {

            // Receives the whole operation state and the view model, not just the topInfo value.
            TopInfoBoxContent(state, viewModel)

        }

    }

}
