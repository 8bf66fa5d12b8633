package pl.tallatix.ui.features.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.domain.errors.ErrorDetails
import com.garlaro.android.arch.ui.OperationState
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import pl.tallatix.ui.features.main.model.MainPageDataUI
import pl.tallatix.ui.widgets.BottomNavHeight
import pl.tallatix.ui.widgets.FlowRow

// The home page's data and pieces under the names its screen code uses; colours come as
// "#RRGGBB" strings and are parsed here.

val MainPageDataUI.coverImage get() = searchImageUrl
val MainPageDataUI.isPro get() = showIcon
val MainPageDataUI.title get() = searchText
val MainPageDataUI.MenuItem.link: String? get() = url
val MainPageDataUI.MenuItem.iconUrl get() = imageUrl
val MainPageDataUI.MenuItem.color: Color? get() = Color(android.graphics.Color.parseColor(backgroundColor))
val MainPageDataUI.Section.info get() = sectionInfo
val MainPageDataUI.Section.Item.link get() = url
val MainPageDataUI.Section.Item.tags get() = attributes
val MainPageDataUI.Section.Item.color: Color? get() = backgroundColor?.let { Color(android.graphics.Color.parseColor(it)) }
val MainPageDataUI.Section.SectionInfo.color get() = Color(android.graphics.Color.parseColor(backgroundColor))

// The bottom navigation's height as the content pads for it.
val WAKBottomNavHeight: Dp = BottomNavHeight.dp

// The update sheet shown and hidden from the screen's content.
suspend fun AppScreenStates.animateToShow() = MainScreenUpdateSheetReveal(this).run()
suspend fun AppScreenStates.animateToHide() {
    modalBottomSheetState?.hide()
}

@Composable
internal fun SearchBox(visible: Boolean, state: OperationState<MainPageDataUI>, viewModel: MainViewModel) =
    TopInfoBox(visible, state, viewModel)

@Composable
internal fun MainMenuItemBox(items: List<MainPageDataUI.MenuItem?>, onItemClick: (String) -> Unit) =
    MainPageMenuItemBox(items, onItemClick)

@Composable
internal fun MainFooter(viewModel: MainViewModel, state: OperationState<*>) =
    LoginSectionContent(viewModel, state)()

@Composable
internal fun FlowRow(hGap: Dp, vGap: Dp, content: @Composable () -> Unit) =
    FlowRow(horizontalSpacing = hGap, verticalSpacing = vGap, content = content)

// A retry entry for the home page's errors.
internal fun ErrorWithRetryFunction(error: ErrorDetails, onRetry: () -> Unit) =
    ErrorWithRetryFunction(error = error, onRetryClick = onRetry)
