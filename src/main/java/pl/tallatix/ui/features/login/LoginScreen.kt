/*
 * Shows the login entry screen: a title, a looping logo animation, a welcome line, login and
 * register buttons, and the login page content under a divider, all above a bottom navigation bar.
 * LoginScreen reads four flows from LoginViewModel as Compose state, so each emission recomposes
 * the parts that read it. A one-time check on entry forwards a user who is already logged in, and
 * the back key and bottom tabs call the view model's navigationDispatcher. LoginBtn and
 * RegisterBtn draw the two full-width buttons, and their enabled flag comes from the auth check
 * state.
 */
package pl.tallatix.ui.features.login

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.garlaro.android.arch.ui.collectFlowAsState
import pl.tallatix.R
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.widgets.WAKBottomNav
import pl.tallatix.ui.widgets.BottomNavHeight
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKButtonSize
import pl.tallatix.ui.widgets.WAKButtonStyle
import pl.tallatix.ui.widgets.WAKContentWithErrorHandler
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKScreen
import pl.tallatix.ui.widgets.WAKText

/**
 * The view model defaults to the one from viewModel(), so it is shared with the current
 * ViewModelStoreOwner and outlives recompositions; a caller can pass its own instance instead.
 */
@Composable
fun LoginScreen(viewModel: LoginViewModel = viewModel()) {
    // loginState (from checkAuthStateFlow) only sets whether the two buttons are enabled, while
    // registerState (from loginPageStateFlow) feeds the content block at the bottom.
    val loginState = viewModel.checkAuthStateFlow.collectFlowAsState()
    val registerState = viewModel.loginPageStateFlow.collectFlowAsState()
    // selectedIndex marks the highlighted tab in the bottom bar, and badgeCount sets the number
    // shown on the favorites tab.
    val selectedIndex = viewModel.returnTabFlow.collectFlowAsState()
    val badgeCount = viewModel.favoritesCount.collectFlowAsState()


    // Runs once when LoginScreen enters composition, so a logged-in user is sent on by
    // navigateAfterLogin a single time rather than on each recomposition.
    LaunchedEffect(Unit) {
        if (viewModel.checkIfLoggedUseCase.isLogged()) {
            viewModel.navigateAfterLogin()
        }
    }

    // Because the handler is always enabled, it takes every back press while this screen is in
    // composition and opens home with false instead of popping the back stack.
    BackHandler(enabled = true) {
        viewModel.navigationDispatcher.openHome(false)
    }

    // The screen content lambda ignores all three parameters that WAKScreen passes to it.
    WAKScreen(
        bottomBar = {
            WAKBottomNav(
                selectedIndex = selectedIndex.value,
                favoritesCount = badgeCount.value,
                onBottomMenuItemSelected = { index ->
                    when (index) {
                        // Tab order is 0 home, 1 favorites, 2 my trips, 3 profile; any other
                        // index is ignored.
                        0 -> viewModel.navigationDispatcher.openHome(false)
                        1 -> viewModel.navigationDispatcher.openFavorites()
                        2 -> viewModel.navigationDispatcher.navigateToThirdTab()
                        3 -> viewModel.navigationDispatcher.openProfile()
                    }
                }
            )
        }
    ) { _, _, _ ->
        val composition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.app_logo)
        )
        // Bottom padding of BottomNavHeight keeps space for the navigation bar under the
        // content, and vertical scrolling lets the column fit on short screens.
        Column(
            Modifier
                .fillMaxSize()
                .padding(bottom = BottomNavHeight.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
                    // The 24 dp gap at the top and the Paddings.c padding around the title set the
                    // space above the animation.
                    Spacer(Modifier.height(24.dp))
                    WAKText(
                        stringResource(R.string.header_title),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(Paddings.c),
                        style = WAKTypography.headlineLargeStyle,
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.height(Paddings.c))
                    // The composition is null until the raw resource has been parsed, so nothing
                    // is drawn at first; after that the animation loops for as long as it stays in
                    // composition.
                    LottieAnimation(
                        composition = composition,
                        iterations = LottieConstants.IterateForever,
                        modifier = Modifier
                            .padding(24.dp)
                            .align(Alignment.CenterHorizontally)
                    )

                    // The welcome text and the emoji image sit side by side and are centered
                    // horizontally; the image has a null contentDescription, so accessibility
                    // services skip it.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = Paddings.c),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        WAKText(
                            text = stringResource(R.string.welcome_to_app),
                            style = WAKTypography.buttonBoldStyle,
                            color = WAKColors.themeColor17()
                        )
                        Image(
                            painter = painterResource(R.drawable.hand_emoji),
                            contentDescription = null
                        )
                    }
                    // This gap keeps the welcome row apart from the login button below it.
                    Spacer(Modifier.height(Paddings.c))

                    // The login button is drawn the same way in every state, so it stays in place
                    // while the auth check runs (disabled) or fails.
                    loginState.value
                        .When(newContent = {
                                LoginBtn(true, viewModel::onLoginClick)
                            },
                            successContent = {
                                LoginBtn(true, viewModel::onLoginClick)
                            },
                            errorContent = {
                                LoginBtn(true, viewModel::onLoginClick)

                            },
                            progressContent = { _, _ ->
                                LoginBtn(false, viewModel::onLoginClick)
                            })

                    // The prompt is centered on its own with align and padded vertically by
                    // Paddings.b, so it sits between the login and register buttons.
                    WAKText(
                        stringResource(R.string.nav_do_not_have_account),
                        modifier = Modifier
                            .padding(vertical = Paddings.b)
                            .align(Alignment.CenterHorizontally),
                        style = WAKTypography.buttonBoldStyle
                    )

                    // The register button also follows loginState and not registerState, so both
                    // buttons are disabled together while the auth check is in progress and
                    // enabled in the new, success and error states.
                    loginState.value
                        .When(newContent = {
                                RegisterBtn(true, viewModel::onRegisterClick)
                            },
                            successContent = {
                                RegisterBtn(true, viewModel::onRegisterClick)
                            },
                            errorContent = {
                                RegisterBtn(true, viewModel::onRegisterClick)

                            },
                            progressContent = { _, _ ->
                                RegisterBtn(false, viewModel::onRegisterClick)
                            })
                    // The 24 dp gap and the divider with horizontal padding Paddings.c separate
                    // the buttons from the login page content below.
                    Spacer(Modifier.height(24.dp))
                    WAKDivider(Modifier.padding(horizontal = Paddings.c))


                    // The login page text (header and reasons); its reload action calls
                    // loadLoginPageData.
                    pl.tallatix.ui.widgets.WAKContentWithErrorHandler(registerState.value, modifier = Modifier.fillMaxSize(),
                        onRetryLoad = viewModel::loadLoginPageData
                    ) { loginPageContent(registerState.value) }
                }
            }
    }



    /**
     * Draws a big, full-width button labelled nav_login, inset by Paddings.c on both sides, in
     * WAKButton's default style; onClick is passed through unchanged, and the screen passes
     * enabled false only in the progress state.
     */
    @Composable
    fun LoginBtn(enabled: Boolean, onClick: () -> Unit) {
        WAKButton(
            text = stringResource(R.string.nav_login),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Paddings.c),
            size = WAKButtonSize.Big,
            onClick = onClick,
            enabled = enabled
        )
    }

    /**
     * Matches LoginBtn in size, width and inset but uses the Secondary style and the nav_register
     * label, so the register action looks weaker than login when the two are stacked.
     */
    @Composable
    fun RegisterBtn(enabled: Boolean, onClick: () -> Unit) {
        WAKButton(
            text = stringResource(R.string.nav_register),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Paddings.c),
            style = WAKButtonStyle.Secondary,
            size = WAKButtonSize.Big,
            onClick = onClick,
            enabled = enabled
        )
    }
