/*
 * Maps a checkbox's enabled flag, error flag and ToggleableState to colors for its box, border and
 * checkmark. Each method returns a Compose State that the caller reads while drawing. When
 * enabled, boxColor and borderColor animate with a tween that lasts 100 ms when the target is Off
 * and 50 ms otherwise. When disabled, they return the target directly through
 * rememberUpdatedState. checkmarkColor ignores the enabled flag and always animates.
 */
package pl.tallatix.ui.widgets

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState

@Stable
internal class WAKDefaultCheckboxColors(
    private val checkedBorderColor: Color,
    private val uncheckedBorderColor: Color,
    private val checkedBoxColor: Color,
    private val uncheckedBoxColor: Color,
    private val disabledCheckedBoxColor: Color,
    private val disabledUncheckedBoxColor: Color,
    private val disabledIndeterminateBoxColor: Color,
    private val checkmarkColor: Color,
    private val uncheckedCheckmarkColor: Color,
    private val disabledCheckmarkColor: Color,
    private val disabledIndeterminateCheckmarkColor: Color,
    private val checkedCheckmarkColor: Color
) : WAKCheckboxColors {

    @Composable
    override fun checkmarkColor(checkState: ToggleableState): State<Color> {
        // Off picks uncheckedBorderColor, and both On and Indeterminate pick checkedBorderColor.
        val targetValue = if (checkState == ToggleableState.Off)
            uncheckedBorderColor else checkedBorderColor

        // The duration follows the new state, so a change into Off takes 100 ms and a change into
        // On or Indeterminate takes 50 ms.
        val animationSpec = tween<Color>(
            durationMillis = if (checkState == ToggleableState.Off) 100 else 50
        )

        return animateColorAsState(targetValue, animationSpec)
    }

    @Composable
    override fun boxColor(enabled: Boolean, checkState: ToggleableState): State<Color> {
        // When enabled, Indeterminate shares checkedBoxColor. When disabled, it has its own
        // disabledIndeterminateBoxColor.
        val target = if (enabled) {
            when (checkState) {
                ToggleableState.On -> checkedBoxColor
                ToggleableState.Off -> uncheckedBoxColor
                ToggleableState.Indeterminate -> checkedBoxColor
            }
        } else {
            when (checkState) {
                ToggleableState.On -> disabledCheckedBoxColor
                ToggleableState.Off -> disabledUncheckedBoxColor
                ToggleableState.Indeterminate -> disabledIndeterminateBoxColor
            }
        }

        // The two branches call different composables, so a change of enabled starts a fresh
        // animateColorAsState at its target, and that change is never animated.
        return if (enabled) {
            val animationSpec = tween<Color>(
                durationMillis = if (checkState == ToggleableState.Off) 100 else 50
            )
            animateColorAsState(target, animationSpec)
        } else {
            // rememberUpdatedState returns a State that takes the new target on every
            // recomposition, so disabled colors switch instantly.
            rememberUpdatedState(target)
        }
    }

    @Composable
    override fun borderColor(enabled: Boolean, isError: Boolean, checkState: ToggleableState): State<Color> {
        val target = if (enabled) {
            when (checkState) {
                ToggleableState.On -> checkmarkColor
                // Only the enabled Off state looks at isError: true gives checkedCheckmarkColor
                // and false gives uncheckedCheckmarkColor.
                ToggleableState.Off ->
                    if (isError) checkedCheckmarkColor else uncheckedCheckmarkColor
                ToggleableState.Indeterminate -> checkmarkColor
            }
        } else {
            // isError is ignored when disabled, and On and Off share one color, so only
            // Indeterminate looks different.
            when (checkState) {
                ToggleableState.On -> disabledCheckmarkColor
                ToggleableState.Off -> disabledCheckmarkColor
                ToggleableState.Indeterminate -> disabledIndeterminateCheckmarkColor
            }
        }

        return if (enabled) {
            val animationSpec = tween<Color>(
                durationMillis = if (checkState == ToggleableState.Off) 100 else 50
            )
            animateColorAsState(target, animationSpec)
        } else {
            rememberUpdatedState(target)
        }
    }

}
