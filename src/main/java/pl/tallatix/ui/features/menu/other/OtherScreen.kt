package pl.tallatix.ui.features.menu.other

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import pl.tallatix.ui.R
import pl.tallatix.ui.analytics.toAnalyticsSlug
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.LocalAnalytics
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.widgets.WAKDivider
import pl.tallatix.ui.widgets.WAKScreen
import pl.tallatix.ui.widgets.WAKText
import pl.tallatix.ui.widgets.WAKTitleBar

/**
 * Shows entries built from slots 0 to 9. Entries with an empty label or url, or a negative index,
 * are dropped, and the rest are ordered by their own index, not by slot. The list is reversed
 * before the stable sortedBy, so entries sharing an index show the higher slot first.
 */
@Composable
fun OtherScreen(viewModel: OtherViewModel = viewModel()) {
  WAKScreen(
    topBar = { WAKTitleBar(RemoteConfigKeys.OTHER_MENU_TITLE, onBackClick = viewModel::goBack) },
  ) { _, _, _ ->
    Column(
      modifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())
    ) {
      (0..9)
        .map { OtherItem(it, viewModel::openUrl) }
        .filter { it.label.isNotEmpty() && it.url.isNotEmpty() }
        .reversed()
        .filter { it.index >= 0 }
        .sortedBy { it.index }.forEachIndexed { index, item ->
          if (index != 0)
            WAKDivider(modifier = Modifier.padding(horizontal = Paddings.medium))
          // Native entries are not rendered in this list
          if (!item.isNative) {
            Item(item)
          }
        }
    }
  }
}

@Composable
internal fun Item(item: OtherItem) {
  val analytics = LocalAnalytics.current
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .clickable {
        // Tracking runs before item.onClick, so the tap is logged before navigation starts.
        analytics.trackDetailedEvent(
          eventName = "nav_interaction",
          menuLevelValue = "extended_menu",
          clickTypeValue = "button_link",
          clickTextValue = item.label.toAnalyticsSlug(),
          sectionNameValue = "inne",
          pageTypeValue = "homepage",
          labelValue = "",
          buttonStateValue = "active",
        )
        item.onClick(item.url)
      }
  ) {
    Row(modifier = Modifier
      .fillMaxWidth()
      .padding(horizontal = Paddings.medium, vertical = 24.dp)) {
      WAKText(
        item.label,
        modifier = Modifier.weight(1f),
        style = WAKTypography.headlineSmallStyle
      )
      // The label takes all remaining width through weight, so this gap keeps long labels off the
      // icon.
      Spacer(Modifier.width(24.dp))
      Icon(
        painter = painterResource(
          id = when (item.isNative) {
            true -> R.drawable.ic_baseline_arrow_forward_24
            false -> R.drawable.ic_round_open_in_browser_24
          }
        ),
        contentDescription = null, Modifier.size(24.dp), tint = WAKColors.themeColor30()
      )
    }
  }
}
