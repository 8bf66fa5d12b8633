/*
 * Maps the names the listing screens use onto the shared theme's paddings, colours and text
 * styles, and onto the arch library's operation-state and flow helpers. Each name is a thin getter
 * or wrapper with no state of its own. Several names point at the same token; lg, horizontal,
 * contentPadding and content, for example, are all medium.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.utils.skeletonGray100
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.collectFlowAsState
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.runtime.State
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography

// The listing's screens name the kit's spacings, colours and text styles by these names.

internal val Paddings.sm: Dp get() = extraSmall
internal val Paddings.md: Dp get() = small
internal val Paddings.lg: Dp get() = medium
internal val Paddings.horizontal: Dp get() = medium
internal val Paddings.vertical: Dp get() = small
internal val Paddings.contentPadding: Dp get() = medium
internal val Paddings.itemSpacing: Dp get() = small
internal val Paddings.content: Dp get() = medium
internal val Paddings.buttonTop: Dp get() = medium
internal val Paddings.chipSpacing: Dp get() = small
/**
 * Without this JVM name, Horizontal and horizontal would both compile to a getHorizontal getter on
 * Paddings and clash on the JVM.
 */
@get:JvmName("getChipRowSpacing")
internal val Paddings.Horizontal: Dp get() = small
internal val Paddings.Container: Dp get() = medium

/**
 * Theme colours and text styles are read during composition, hence the Composable getters and
 * functions.
 */
internal val WAKColors.dashedLine: Color @Composable get() = themeColor14()
internal val WAKColors.placeholder: Color @Composable get() = themeColor15()
@Composable internal fun WAKColors.primaryTextColor(): Color = themeColor31()
@Composable internal fun WAKColors.backgroundCardColor(): Color = themeColor12()

internal val WAKTypography.bodyMedium: TextStyle @Composable get() = buttonStyle
internal val WAKTypography.titleSmall: TextStyle @Composable get() = sectionTitleBoldStyle
@Composable internal fun WAKTypography.getTitleStyle(): TextStyle = titleMediumStyle

/**
 * These expose valueIfAvailable and successValue under getter-style names; which states yield a
 * value is decided by OperationState.
 */
internal fun <T> OperationState<T>.getValueIfAvailable(): T? = valueIfAvailable
internal fun <T> OperationState<T>.getSuccessValue(): T? = successValue
/**
 * Reading the returned State's value during composition recomposes the caller on each new
 * emission.
 */
@Composable internal fun <T> collectFlowAsState(flow: StateFlow<T>) = flow.collectFlowAsState()
/**
 * Both return the State's current value; when called in composition, they subscribe the caller to
 * that state.
 */
internal fun <T> readItemList(state: State<T>): T = state.value
internal fun <T> readOperationState(state: State<T>): T = state.value

/** The kit's skeleton placeholder over a part still loading (loadingModifier sizes it then). */
internal fun Modifier.shimmer(isLoading: Boolean, shape: Shape = RoundedCornerShape(4.dp), loadingModifier: Modifier = Modifier): Modifier =
    skeletonGray100(loadingModifier, isLoading, shape)

/** The kit's image for an optional URL, with its placeholder until it loads. */
@Composable
internal fun WAKImage(resource: String?, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Fit, placeholder: @Composable () -> Unit) =
    pl.tallatix.ui.widgets.WAKImage(imageUrl = resource.orEmpty(), modifier = modifier, contentScale = contentScale, content = placeholder)
