/*
 * Shows the consent settings screen: a fixed required-consents row with a switch that is always
 * on, then one row for each entry of the view model's consents, and a bottom button. The consents
 * flow is collected into state, the back arrow calls goBack, and the button calls acceptConsents.
 * Each optional switch writes a value back into the collected map for its consent.
 */
package pl.tallatix.ui.features.consents.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garlaro.android.arch.ui.collectFlowAsState
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.widgets.WAKButton
import pl.tallatix.ui.widgets.WAKButtonSize
import pl.tallatix.ui.widgets.WAKButtonStyle
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKScreen
import pl.tallatix.ui.widgets.WAKSwitch
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.WAKTitleBar

/**
 * When no view model is passed, viewModel() supplies the instance scoped to the current
 * ViewModelStoreOwner.
 */
@Composable
fun ConsentsDetailsScreen(viewModel: ConsentsDetailsViewModel = viewModel()) {
  val consents = viewModel.consents.collectFlowAsState()
  // The content lambda's three parameters are not used here.
  WAKScreen(
    topBar = {
      WAKTitleBar(
        title = RemoteConfigKeys.consentsDetailsTitle,
        onBackClick = viewModel::goBack,
      )
    },
  ) { _, _, _ ->
    Column(
      modifier = Modifier.fillMaxSize()
    ) {
      // weight(1f) gives this scrolling column all the height left in the outer Column, so the
      // divider and button below stay pinned to the bottom while the consents scroll.
      Column(
        modifier =
          Modifier.weight(1f)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = Paddings.medium, vertical = 24.dp),
      ) {
        Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.spacedBy(40.dp),
          verticalAlignment = Alignment.Top,
        ) {
          // weight(1f) lets the texts take the row width left after the switch and the 40dp gap,
          // so long descriptions wrap instead of pushing the switch off screen.
          Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(Paddings.small),
          ) {
            WAKText(
              text = RemoteConfigKeys.requiredConsentsTitle,
              style = WAKTypography.sectionTitleStyle
            )
            WAKText(
              text = RemoteConfigKeys.requiredConsentsDescription,
              style = WAKTypography.buttonBoldStyle
            )
          }
          // Required consents are always on and cannot be toggled
          WAKSwitch(checked = true, onCheckedChange = {})
        }
        // Each entry pairs a consent with its accepted flag.
        consents.value.forEach { (consent, isAccepted) ->
          WAKDivider(modifier = Modifier.padding(vertical = 20.dp))
          Row(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.spacedBy(40.dp),
            verticalAlignment = Alignment.Top,
          ) {
            Column(
              modifier = Modifier.weight(1f),
              verticalArrangement = Arrangement.spacedBy(Paddings.small),
            ) {
              WAKText(text = consent.name, style = WAKTypography.sectionTitleStyle)
              WAKText(text = consent.description, style = WAKTypography.buttonBoldStyle)
            }
            WAKSwitch(
              checked = isAccepted,
              onCheckedChange = { newValue -> consents.value[consent] = !isAccepted },
            )
          }
        }
      }
      WAKDivider()
      // Padding is applied before fillMaxWidth, so the button fills the width left inside the 12dp
      // vertical and medium horizontal insets.
      WAKButton(
        text = RemoteConfigKeys.acceptConsentsButton,
        style = WAKButtonStyle.Reservation,
        modifier =
          Modifier.padding(vertical = 12.dp, horizontal = Paddings.medium).fillMaxWidth(),
        size = WAKButtonSize.Normal.copy(verticalPadding = Paddings.small.value),
        onClick = viewModel::acceptConsents,
      )
    }
  }
}
