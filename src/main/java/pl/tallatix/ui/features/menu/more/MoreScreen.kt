/*
 * Builds the More menu screen. MoreScreen turns the view model's flows into state, passes them to
 * a WAKScreen with top bar, bottom bar, sheet and content slots, and times that build with a
 * Sentry transaction. LogoutBottomSheet asks the user to confirm logout and closes itself when its
 * operation state becomes Error. MenuSection draws one tappable row from a MenuItemType, with an
 * optional badge, and TopBar shows the logo beside a greeting line above a divider. The one piece
 * of shared state is the screen states holder: the content slot writes it and the sheet slot reads
 * it.
 */
package pl.tallatix.ui.features.menu.more

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.garlaro.android.arch.ui.widgets.AppScreenStates
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.collectFlowAsState
import io.sentry.Sentry
import io.sentry.TransactionOptions
import pl.tallatix.ui.R
import pl.tallatix.ui.analytics.WAKAnalytics
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.LocalAnalytics
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKButtonStyle
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKIconButton
import pl.tallatix.ui.widgets.WAKIconButtonSize
import pl.tallatix.ui.widgets.WAKIconButtonStyle
import pl.tallatix.ui.widgets.WAKScreen
import pl.tallatix.ui.widgets.WAKText

@Composable
fun MoreScreen(
    model: MoreViewModel = viewModel()
) {

    // Each flow becomes a State that is passed on as the object, not as its value, so the slot
    // lambdas read it themselves. errorState is the only one whose value is read directly in this
    // body.
    val userState = model.userData.collectFlowAsState()
    val errorState = model.errors.collectFlowAsState()
    val logoutModal = model.logoutModal.collectFlowAsState()
    val loggedState = model.logged.collectFlowAsState()
    val favoritesCount = model.favoritesCount.collectFlowAsState()
    val updateAvailable = model.updateAvailable.collectFlowAsState()
    val appVersion = model.appVersion.collectFlowAsState()

    val analytics = LocalAnalytics.current

    // Binding the transaction to the scope makes Sentry attach events recorded in the meantime to
    // this transaction.
    val options = TransactionOptions().apply {
        isBindToScope = true
    }
    // A new transaction starts each time this body runs and is finished at its end. It therefore
    // covers only the calls made in between, including the WAKScreen call.
    val transaction = Sentry.startTransaction("more_menu", "load", options)

    // Always enabled, so system back goes to the first tab instead of the default back handling
    // while this screen is composed.
    BackHandler(true, MoreScreenMoreScreen1(model))

    // The sheet content gets no screen states of its own, so the content hands them over.
    val screenStates = remember { mutableStateOf<AppScreenStates?>(null) }
    // The content lambda stores the states before it builds the content. Until that first run, or
    // while modalBottomSheetState is null, the sheet slot renders nothing.
    WAKScreen(
        topBar = { MoreScreenMoreScreen2(userState)() },
        bottomBar = { MoreScreenMoreScreen3(favoritesCount, model)() },
        sheetContent = { scope ->
            screenStates.value?.modalBottomSheetState?.let { MoreScreenMoreScreen4(model, loggedState)(scope, it) }
        },
        confirmValueChange = MoreScreenMoreScreen5,
        list = errorState.value,
    ) { paddings, scope, states ->
        screenStates.value = states
        MoreScreenContent(loggedState, logoutModal, model, analytics, appVersion, updateAvailable)(paddings, scope, states)
    }

    transaction.finish()
}

/**
 * The close icon and the cancel button both call onDismiss. The confirm button is the only path to
 * onConfirm.
 */
@Composable
fun LogoutBottomSheet(
    operationState: OperationState<*>,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // An Error state closes the sheet. onDismiss runs in an effect keyed on the state, so it fires
    // once per state change rather than on every recomposition.
    LaunchedEffect(operationState) {
        // Only Error closes the sheet. In-progress and any other states leave it open, so the user
        // can still dismiss it by hand.
        if (operationState is OperationState.Error<*>){
            onDismiss()
        }
    }
    Column(modifier = Modifier
        .fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically) {
            WAKIconButton(
                icon = painterResource(id = R.drawable.ic_close),
                modifier = Modifier
                    .padding(Paddings.c),
                style = WAKIconButtonStyle.WithoutBackground,
                size = WAKIconButtonSize.Small,
                onClick = onDismiss
            )
        }
        WAKDivider()
        // A fixed height of 160 dp gives the title a steady area, and the title is centered inside
        // it.
        Box(
            modifier = Modifier
                .height(160.dp)
        ) {
            WAKText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Paddings.c)
                    .align(Alignment.Center),
                text = stringResource(id = R.string.dialog_logout_title),
                textAlign = TextAlign.Center,
                style = WAKTypography.headlineBoldStyle
            )
        }
        WAKDivider()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Paddings.c),
            horizontalArrangement = Arrangement.spacedBy(Paddings.c)
        ){

            // Both buttons use weight(1f), so they split the row width equally once the spacing is
            // taken out.
            WAKButton(
                text = stringResource(id = R.string.dialog_logout_cancel),
                modifier = Modifier
                    .weight(1f),
                style = WAKButtonStyle.Secondary,
                onClick = onDismiss
            )

            // Disabled while the state is InProgress, so a second tap cannot call onConfirm again
            // before a result arrives. It is enabled in every other state.
            WAKButton(
                text = stringResource(id = R.string.dialog_logout_ok),
                modifier = Modifier
                    .weight(1f),
                onClick = onConfirm,
                enabled = operationState !is OperationState.InProgress<*>
            )

        }
    }
}

/**
 * enabled only controls the badge. The row stays clickable either way, and the default onClick
 * does nothing.
 */
@Composable
fun MenuSection(
    type: MenuItemType,
    onClick: () -> Unit = {},
    enabled: Boolean = false
) {

    // The clickable modifier sits on the outer Box, so the whole padded row reacts to taps, not
    // just the icon or the text.
    Box(
        modifier = Modifier.clickable(
            onClick = { onClick() }
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Paddings.c),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(Paddings.c),
        ) {

            // Decorative images carry a null contentDescription, so accessibility services read
            // only the title text.
            Image(
                painter = painterResource(id = type.icon),
                modifier = Modifier.size(24.dp),
                contentDescription = null
            )

            // weight(1f) gives the title all leftover width, which pushes the badge and the arrow
            // to the end of the row.
            WAKText(
                modifier = Modifier
                    .weight(1f),
                text = type.title,
                style = WAKTypography.displayMediumStyle
            )

            // The badge needs both conditions. With enabled true and badgeText empty or null there
            // is no badge, and with enabled false there is no badge even when text is present.
            if (enabled && !type.badgeText.isNullOrEmpty()) {
                Box(
                    modifier = Modifier
                        .background(
                            color = Color(0xFF009DB3),
                            shape = RoundedCornerShape(2.dp)
                        )
                ) {
                    WAKText(
                        modifier = Modifier
                            .padding(Paddings.a, 2.dp),
                        text = type.badgeText,
                        style = WAKTypography.captionStyle.copy(
                            fontWeight = FontWeight.Bold
                        ),
                        color = WAKColors.themeColor3()
                    )
                }
            }

            Icon(
                modifier = Modifier
                    .size(24.dp),
                painter = painterResource(id = R.drawable.ic_arrow),
                contentDescription = null,
                tint = WAKColors.themeColor30()
            )
        }
    }
}

@Composable
fun TopBar(title: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Paddings.c, 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            Image(
                modifier = Modifier,
                painter = painterResource(id = R.drawable.logo_wak),
                contentDescription = null
            )
            
            // Keeps the same Paddings.c gap between the logo and the greeting that the rows use.
            Spacer(modifier = Modifier.width(Paddings.c))

            // An empty title gives WELCOME_TEXT followed by "!". A title of "abc" gives
            // WELCOME_TEXT followed by " abc!", so the separating space appears only when a title
            // is present.
            WAKText(
                text = "${RemoteConfigKeys.WELCOME_TEXT}${if (title.isNotEmpty()) " $title!" else "!"}",
                style = WAKTypography.displayLargeStyle
            )

        }
        WAKDivider()
    }
}
