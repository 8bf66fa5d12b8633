/*
 * Draws a button whose text comes from remote config, with a list icon; a tap clears the search
 * query, forces a location request and scrolls the list through ClearSearchClick.
 */
package pl.tallatix.ui.features.saleroom

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import kotlinx.coroutines.CoroutineScope
import pl.tallatix.ui.R
import pl.tallatix.ui.utils.RemoteConfigKeys
import pl.tallatix.ui.widgets.WAKTextButton

@Composable
internal fun LazyItemScope.SearchButtonItem(viewModel: SaleroomsViewModel, scope: CoroutineScope, queryState: MutableState<TextFieldValue>, listState: LazyListState) {
    val modifier = Modifier.padding(start = 12.dp, top = 6.dp, bottom = 6.dp)
    val text = RemoteConfigKeys.saleroomsButtonText
    // The handler captures queryState and listState, so a tap writes straight into the caller's
    // query and scrolls the caller's list.
    val onClick = ClearSearchClick(viewModel, scope, queryState, listState)
    val icon = painterResource(R.drawable.ic_list_white)
    WAKTextButton(text = text, modifier = modifier, onClick = onClick, leadingIcon = icon)
}
