package pl.tallatix.ui.features.main

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.SystemUiController
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.tallatix.R
import pl.tallatix.ui.features.main.model.MainPageDataUI
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.BottomNavHeight
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKText

/**
 * Holds the screen's state holders and reads their values inside invoke, so a change in any of
 * them recomposes the parts that read it.
 */
internal class MainScreenBodyLambda(
    private val isVisible: State<Boolean>, private val scrollState: ScrollState,
    private val viewModel: MainViewModel,
    private val systemUiController: SystemUiController,
    private val operationState: State<OperationState<MainPageDataUI>>,
    private val showSearchBar: State<Boolean>,
    private val hideFooter: State<Boolean>,
    private val secondaryOperationState: State<OperationState<Unit>>,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues, coroutineScope: CoroutineScope, appScreenStates: AppScreenStates) {
        // Keyed on visibility, so each flip restarts the effect. Show runs in the outer
        // coroutineScope and outlives the restart, while hide runs in the effect's own scope and
        // is cancelled if visibility flips back.
        LaunchedEffect(isVisible.value) {
            if (isVisible.value) {
                MainScreenUpdateSheetEffect(coroutineScope, isVisible, appScreenStates).run()
            } else {
                appScreenStates.modalBottomSheetState?.hide()
            }
        }
        // Toolbar is the last child of this Box, so it is drawn over the scrolling column.
        Box {
            // Bottom padding equals the bottom navigation height, so the last section can scroll
            // clear of it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = BottomNavHeight.dp)
                    .verticalScroll(scrollState)
            ) {
                Box(modifier = Modifier.fillMaxWidth(1f).height(compactWidth.dp)) {
                    // Shimmer stays on while data is null. If the image fails, a skeleton fills
                    // the cover.
                    WAKImage(
                        operationState.value.valueIfAvailable?.searchImageUrl.orEmpty(),
                        Modifier
                            .fillMaxSize()
                            .skeletonGray100(
                                padded = operationState.value.valueIfAvailable == null,
                                shape = RoundedCornerShape(0.dp)
                            ),
                        contentScale = ContentScale.Crop,
                        content = screenLambda
                    )
                    Column(
                        modifier = Modifier.align(Alignment.Center)
                    ) {
                        // showIcon comes through a nullable chain, so the icon stays hidden until
                        // data has loaded and showIcon is true.
                        if (operationState.value.valueIfAvailable?.showIcon == true) {
                            Icon(
                                painter = painterResource(R.drawable.ic_wak),
                                contentDescription = null,
                                modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .size(27.dp, 11.dp),
                                tint = WAKColors.themeColor3()
                            )
                        }
                        WAKText(
                            text = operationState.value.valueIfAvailable?.searchText,
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .padding(horizontal = Paddings.medium),
                            color = WAKColors.themeColor3(),
                            textAlign = TextAlign.Center,
                            style = WAKTypography.headlineLargeStyle
                        )
                        SearchInput(onClick = MainScreenOpenSearchFunction(viewModel))
                    }
                    // TopInfoBox sits after the centred column in the same Box, so it is drawn on
                    // top of the cover.
                    TopInfoBox(showSearchBar.value, operationState.value, viewModel)
                }
                // Shifting up by 12dp makes the sheet's rounded top corners overlap the cover
                // image. Offset does not change the space the column takes in layout.
                Column(
                    modifier = Modifier
                        .offset(y = (-12).dp)
                        .fillMaxWidth()
                        .background(
                            color = WAKColors.themeColor25(),
                            shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                        )
                ) {
                    Spacer(modifier = Modifier.height(24.dp))
                    // Empty placeholders are shown until the data is loaded.
                    val menuItems = operationState.value.valueIfAvailable?.menuItems
                        ?: List(5) { null }
                    MainPageMenuItemBox(menuItems, MainScreenOpenUrlFunction(viewModel))
                    // Hiding the footer also drops its spacer, so the sections follow the menu
                    // directly.
                    if (!hideFooter.value) {
                        Spacer(modifier = Modifier.height(Paddings.extraLarge))
                        LoginSectionContent(viewModel, secondaryOperationState.value)()
                    }
                    (operationState.value.valueIfAvailable?.sections ?: List(3) { null }).forEach { sectionItem ->
                        Spacer(modifier = Modifier.height(Paddings.extraLarge))
                        // Before loading, sections fall back to three null placeholders. Each
                        // section, loaded or not, gets an XXL spacer above it.
                        MainPageSectionBox(sectionItem, MainScreenOpenUrlSecondFunction(viewModel))
                    }
                    // Final spacer keeps the last section off the bottom edge.
                    Spacer(modifier = Modifier.height(Paddings.extraLarge))
                }
            }
            // Shares scrollState with the column, so the toolbar reacts to how far the page has
            // scrolled.
            ToolbarBlock(MainScreenOpenSearchAltFunction(viewModel), scrollState, systemUiController)
        }
    }
}
