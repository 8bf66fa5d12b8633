package pl.tallatix.ui.features.common

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.garlaro.android.arch.ui.OperationState
import com.garlaro.android.arch.ui.collectFlowAsState
import kotlinx.coroutines.flow.StateFlow
import io.sentry.TransactionOptions
import pl.tallatix.ui.errors.shouldShowError
import pl.tallatix.ui.errors.shouldShowErrorIgnoring
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.CommonImagePlaceholder
import pl.tallatix.ui.utils.HotelImagePlaceholder
import pl.tallatix.ui.utils.PicPlaceholder
import pl.tallatix.ui.utils.SkeletonPlaceholder
import pl.tallatix.ui.utils.skeletonGray100
import pl.tallatix.ui.widgets.scrollBar.WAKScroll
import androidx.compose.foundation.ScrollState
import pl.tallatix.ui.utils.skeletonGray50
import pl.tallatix.ui.utils.skeletonGray75
import pl.tallatix.ui.widgets.WAKImage
import pl.tallatix.ui.widgets.WAKTextButton
import pl.tallatix.ui.widgets.WAKTextButtonSize
import androidx.compose.ui.graphics.painter.Painter

// The forms the offer, media and map screens call the kit and arch by, as one-line aliases of what
// they declare (UI-NOTES): the typography's getters and calls, colour properties, the spacing steps'
// other names, getSuccessValue(), collectFlowAsState(flow), shouldShowError(e), a style's span style, the image
// placeholders' other names, and R8's names of the
// sheet's hide and of Sentry's bind-to-scope.

fun <T> OperationState<T>.getSuccessValue(): T? = successValue
@Composable fun <T> collectFlowAsState(flow: StateFlow<T>) = flow.collectFlowAsState()
val TextStyle.spanStyle: SpanStyle get() = toSpanStyle()
fun shouldShowError(exception: Exception) = exception.shouldShowError()
fun shouldShowErrorIgnoring(exception: Exception, codes: List<Int>) = exception.shouldShowErrorIgnoring(codes)
suspend fun ModalBottomSheetState.e() = hide()
var TransactionOptions.d: Boolean get() = isBindToScope
    set(value) { isBindToScope = value }

@Composable fun WAKTypography.bodySmall(): TextStyle = captionStyle
val WAKTypography.bodyLarge: TextStyle @Composable get() = bodyLargeStyle
val WAKTypography.button: TextStyle @Composable get() = buttonStyle
@Composable fun WAKTypography.bodyStyle(): TextStyle = bodyLargeStyle
@Composable fun WAKTypography.headlineStyle(): TextStyle = headlineLargeStyle
val WAKTypography.body: TextStyle @Composable get() = bodyLargeStyle
val WAKTypography.title: TextStyle @Composable get() = titleMediumStyle
@Composable fun WAKTypography.smallStyle(): TextStyle = captionStyle
@Composable fun WAKTypography.titleStyle(): TextStyle = titleMediumStyle

@Composable fun WAKColors.accent(): Color = blue()
@Composable fun WAKColors.accentColor(): Color = blue()
val WAKColors.activeTrack: Color @Composable get() = blue()
val WAKColors.black80: Color @Composable get() = blackAlpha40()
val WAKColors.neutral0: Color @Composable get() = white()
val WAKColors.neutral90: Color @Composable get() = gray90()
@Composable fun WAKColors.primary50(): Color = white()
val WAKColors.surface: Color @Composable get() = white()
@Composable fun WAKColors.textSecondary(): Color = gray48()

val Paddings.Medium: Dp get() = medium
@get:JvmName("getRegularStep") val Paddings.Regular: Dp get() = medium
val Paddings.Tiny: Dp get() = extraSmall
val Dp.dp: Dp get() = this
val Paddings.horizontal: Dp get() = medium
val Paddings.normal: Dp get() = medium
val Paddings.regular: Dp get() = medium
val Paddings.standard: Dp get() = medium
val Paddings.vertical: Dp get() = medium

@Composable fun picPlaceholder(modifier: Modifier = Modifier) = PicPlaceholder(modifier)
@Composable fun skeletonPlaceholder(modifier: Modifier = Modifier) = SkeletonPlaceholder(modifier)
@Composable fun commonImagePlaceholder(modifier: Modifier = Modifier) = CommonImagePlaceholder(modifier)
@Composable fun hotelImagePlaceholder(modifier: Modifier = Modifier) = HotelImagePlaceholder(modifier)

// The skeleton in the kit's grey 100 with its flag under the name the opinions give it.
fun Modifier.skeleton(conditionedModifier: Modifier = Modifier, visible: Boolean) = skeletonGray100(conditionedModifier, visible)

// The skeletons with their size and flag under the names the facilities give them.
fun Modifier.skeletonGray100(size: Modifier = Modifier, isLoading: Boolean, shape: Shape = RoundedCornerShape(4.dp)) =
    skeletonGray100(size, isLoading, shape)
fun Modifier.skeletonGray75(size: Modifier = Modifier, isLoading: Boolean, shape: Shape = RoundedCornerShape(4.dp)) =
    skeletonGray75(size, isLoading, shape)
fun Modifier.skeletonGray50(size: Modifier = Modifier, isLoading: Boolean, shape: Shape = RoundedCornerShape(4.dp)) =
    skeletonGray50(size, isLoading, shape)

// WAKImage with its content under the name the callers give it (required, so that calls naming
// neither still go to the kit's).
@Composable
fun WAKImage(
    imageUrl: String,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    crossfade: Boolean = false,
    contentDescription: String? = null,
    colorFilter: ColorFilter? = null,
    placeholder: (@Composable () -> Unit)?,
) = WAKImage(imageUrl, modifier, contentScale, crossfade, contentDescription, colorFilter, placeholder)

// WAKTextButton with its size and trailing icon under the names the boxes give them (size
// required, so that calls naming neither still go to the kit's).
@Composable
fun WAKTextButton(
    text: String,
    modifier: Modifier = Modifier,
    size: WAKTextButtonSize,
    onClick: () -> Unit,
    enabled: Boolean = true,
    leadingIcon: Painter? = null,
    icon: Painter? = null,
    trailingIcon: Painter? = icon,
    textStyle: TextStyle? = null,
    iconSize: Dp? = null,
) = WAKTextButton(text, modifier, size, onClick, enabled, leadingIcon, trailingIcon, textStyle = textStyle, iconSize = iconSize)


// The horizontal scroll bar with its state, length and direction under the names the weather graph
// gives them.
@Composable
fun WAKScroll(modifier: Modifier = Modifier, state: ScrollState, width: Float, isVertical: Boolean = true) =
    WAKScroll(modifier, state, width, isVertical)
