package pl.tallatix.ui.features.saleroom

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.CoroutineScope
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.widgets.WAKDivider

/**
 * Block of advantages, city shortcuts and the franchise entry, separated by fixed spacers and a
 * divider. scope is the coroutine scope passed to Cities.
 */
internal class HeaderLambda(
    private val scope: CoroutineScope,
    private val operationState: State<OperationState<*>>,
    private val viewModel: SaleroomsViewModel,
    private val queryState: MutableState<TextFieldValue>,
    private val headerListState: LazyListState,
    private val contentListState: LazyListState
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope1: LazyItemScope) {
        Column {
            Spacer(modifier = Modifier.size(Paddings.large))
            Advantages()
            Spacer(modifier = Modifier.size(Paddings.small))
            // Reading operationState.value here makes this block recompose whenever the operation
            // state changes. Picking a city goes through SearchQueryChangeLambda, which updates
            // the query and scrolls both lists.
            Cities(
                operationState = operationState.value,
                scope = scope,
                onSearchQueryChange = SearchQueryChangeLambda(
                    viewModel = viewModel,
                    scope = scope,
                    queryState = queryState,
                    headerListState = headerListState,
                    contentListState = contentListState
                )
            )
            Spacer(modifier = Modifier.size(24.dp))
            WAKDivider(modifier = Modifier.padding(horizontal = Paddings.medium))
            Spacer(modifier = Modifier.size(24.dp))
            // Clicking the franchise entry opens RemoteConfigKeys.FRANCHISE_URL through the view
            // model.
            Franchise(OpenUrlLambda(viewModel))
            Spacer(modifier = Modifier.size(24.dp))
        }
    }
}
