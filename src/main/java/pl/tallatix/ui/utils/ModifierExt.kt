/*
 * Builds shimmering skeleton placeholders for loading states on top of the accompanist placeholder
 * modifier. Each gray variant funnels into skeleton with its own fill colour and, where defaulted,
 * a 4 dp rounded shape. A single flag both switches the placeholder on and decides whether the
 * caller's extra modifier is applied.
 */
package pl.tallatix.ui.utils

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderDefaults
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import pl.tallatix.ui.theme.WAKColors

fun Modifier.skeleton(
    conditionedModifier: Modifier,
    padded: Boolean,
    color: Color,
    shape: Shape,
): Modifier {
    return composed {
        // When padded is true, conditionedModifier plus 1 dp padding is chained in; when false,
        // then(Modifier) adds nothing, so skeletonGray50(padded = false) leaves only a hidden
        // placeholder.
        val finalModifier =
            then(
                if (padded) {
                    conditionedModifier.padding(1.dp)
                } else {
                    Modifier
                },
            )

        // The same flag drives visible, so the shimmer shows exactly while the extra modifier and
        // padding are applied.
        finalModifier.placeholder(
            visible = padded,
            color = color,
            shape = shape,
            highlight = PlaceholderHighlight.shimmer(
                highlightColor = Color(0xFFFDFDFD),
                animationSpec = PlaceholderDefaults.shimmerAnimationSpec,
                progressForMaxAlpha = 0.6f,
            ),
        )
    }
}

/**
 * Unlike the other variants this is not an extension: it starts a fresh chain from Modifier, so
 * callers must attach it to their own chain, for example with then.
 */
fun skeletonGray25(
    conditionedModifier: Modifier,
    padded: Boolean,
    shape: Shape,
): Modifier {
    return Modifier.composed {
        skeleton(conditionedModifier, padded, Color(0xFFFBFBFB), shape)
    }
}

fun Modifier.skeletonGray50(
    conditionedModifier: Modifier = Modifier,
    padded: Boolean,
    shape: Shape = RoundedCornerShape(4.dp),
): Modifier {
    return composed {
        skeleton(conditionedModifier, padded, WAKColors.themeColor16(), shape)
    }
}

fun Modifier.skeletonGray75(
    conditionedModifier: Modifier = Modifier,
    padded: Boolean,
    shape: Shape = RoundedCornerShape(4.dp),
): Modifier {
    return composed {
        skeleton(conditionedModifier, padded, Color(0xFFF7F7F7), shape)
    }
}

fun Modifier.skeletonGray100(
    conditionedModifier: Modifier = Modifier,
    padded: Boolean,
    shape: Shape = RoundedCornerShape(4.dp),
): Modifier {
    return composed {
        skeleton(conditionedModifier, padded, WAKColors.themeColor12(), shape)
    }
}

/**
 * The same with the flag first, as the stepper and the order sheets call it.
 */
fun Modifier.skeletonGray100(active: Boolean, shape: Shape = RoundedCornerShape(4.dp)): Modifier =
    skeletonGray100(Modifier, active, shape)
