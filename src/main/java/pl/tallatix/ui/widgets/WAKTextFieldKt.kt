/*
 * Builds a bordered text input on top of Compose's BasicTextField. WAKTextField picks the text
 * style and cursor brush, then passes the inner text field through decorationBox to Decoration.
 * Decoration draws the border, the icons, the prefix and suffix, and the label around it. Below
 * the field, BottomLabels shows the error or hint and any supporting text. Decoration works out an
 * InputPhase from the focus state of the shared interactionSource and from the visually
 * transformed text, so BasicTextField and Decoration must get the same interactionSource for the
 * border to follow real focus.
 */
package pl.tallatix.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garlaro.android.arch.ui.widgets.text.nonScaledSp
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography

/**
 * The error string is used twice. As a Boolean it colours Decoration's border and small label, and
 * as text it goes to BottomLabels. With hideBottomLabels set, the error text disappears but the
 * error colouring stays.
 */
@Composable
fun WAKTextField(
  value: TextFieldValue,
  onValueChange: (TextFieldValue) -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  readOnly: Boolean = false,
  label: String? = null,
  hint: String? = null,
  supportingText: String? = null,
  leadingIcon: Painter? = null,
  trailingIcon: Painter? = null,
  suffix: String? = null,
  trailingContent: (@Composable () -> Unit)? = null,
  trailingIconClick: (() -> Unit)? = null,
  visualTransformation: VisualTransformation = VisualTransformation.None,
  keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
  keyboardActions: KeyboardActions = KeyboardActions(),
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  error: String? = null,
  cornerRadius: Dp = 8.dp,
  placeholder: String? = null,
  prefix: String? = null,
  hideBottomLabels: Boolean = false,
  singleLine: Boolean = true,
  minLines: Int = 1,
  maxLines: Int = Int.MAX_VALUE,
  centered: Boolean = false,
  minHeight: Dp = FieldHeight,
  verticalPadding: Dp = 12.dp,
) {
  // Only a field that is disabled and not read-only gets the muted caption style; a read-only
  // field keeps the normal label style even when enabled is false.
  val textStyle = if (!enabled && !readOnly) {
    WAKTypography.captionBoldStyle.copy(color = WAKColors.themeColor1)
  } else {
    WAKTypography.labelBoldStyle
  }
  // Single-line fields get a cursor that is transparent at its top and bottom tenth
  val cursorBrush: Brush = if (singleLine) {
    // Each position appears twice (0.1 and 0.9), which makes hard edges instead of fades. For a 20
    // px cursor, the visible part runs from 2 px to 18 px.
    Brush.verticalGradient(
      0f to Color.Transparent,
      0.1f to Color.Transparent,
      0.1f to WAKTypography.labelBoldStyle.color,
      0.9f to WAKTypography.labelBoldStyle.color,
      0.9f to Color.Transparent,
      1f to Color.Transparent,
    )
  } else {
    SolidColor(WAKTypography.labelBoldStyle.color)
  }

  // The caller's modifier is on this Column, so width limits apply to the field and the bottom
  // labels together.
  Column(modifier = modifier, horizontalAlignment = Alignment.Start) {
    // Decoration gets the raw value.text and applies visualTransformation itself, so its empty
    // check matches what the user sees.
    BasicTextField(
      value = value,
      onValueChange = onValueChange,
      enabled = enabled,
      readOnly = readOnly,
      textStyle = textStyle,
      keyboardOptions = keyboardOptions,
      keyboardActions = keyboardActions,
      singleLine = singleLine,
      maxLines = maxLines,
      minLines = minLines,
      visualTransformation = visualTransformation,
      interactionSource = interactionSource,
      cursorBrush = cursorBrush,
      decorationBox = { innerTextField ->
        Decoration(
          value = value.text,
          label = label,
          placeholder = placeholder,
          enabled = enabled,
          readOnly = readOnly,
          error = error != null,
          leadingIcon = leadingIcon,
          trailingIcon = trailingIcon,
          suffix = suffix,
          trailingContent = trailingContent,
          onTrailingIconClick = trailingIconClick,
          content = innerTextField,
          interactionSource = interactionSource,
          visualTransformation = visualTransformation,
          cornerRadius = cornerRadius,
          prefix = prefix,
          minLines = minLines,
          centered = centered,
          minHeight = minHeight,
          verticalPadding = verticalPadding,
        )
      },
    )
    // The error is passed in the label slot, so a non-null error replaces the hint.
    if (!hideBottomLabels) BottomLabels(error, hint, supportingText)
  }
}

/**
 * Draws the frame around content, which is BasicTextField's inner text field and is called exactly
 * once, inside the text Column.
 */
@Composable
internal fun Decoration(
  value: String?,
  label: String?,
  placeholder: String?,
  enabled: Boolean,
  readOnly: Boolean,
  error: Boolean,
  leadingIcon: Painter?,
  trailingIcon: Painter?,
  suffix: String?,
  trailingContent: (@Composable () -> Unit)? = null,
  onTrailingIconClick: (() -> Unit)?,
  content: @Composable () -> Unit,
  interactionSource: InteractionSource,
  visualTransformation: VisualTransformation,
  cornerRadius: Dp,
  prefix: String? = null,
  minLines: Int,
  centered: Boolean,
  minHeight: Dp,
  verticalPadding: Dp,
) {
  // Emptiness is judged on the transformed text, so a transformation that adds characters to empty
  // input keeps the field in a filled phase. A null value counts as empty, and the result is
  // cached per value and transformation.
  val transformedText = remember(value, visualTransformation) {
    visualTransformation.filter(AnnotatedString(value ?: ""))
  }.text.text
  val isFocused by interactionSource.collectIsFocusedAsState()
  // Focus is checked first, so a focused empty field still shows the small label above the cursor
  // instead of the full label.
  val inputPhase = when {
    isFocused -> InputPhase.Focused
    transformedText.isEmpty() -> InputPhase.UnfocusedEmpty
    else -> InputPhase.UnfocusedNotEmpty
  }
  // The border thickens only when the field is focused and enabled. Focus colour wins over error
  // colour, so the error border shows only while unfocused.
  val borderWidth = if (isFocused && enabled) FocusedBorderWidth else UnfocusedBorderWidth
  val borderColor = when {
    isFocused -> WAKColors.themeColor14
    error -> WAKColors.themeColor11
    else -> WAKColors.themeColor18
  }

  // The background is applied before the border so the border is drawn over the fill. Padding
  // comes last, so it insets the content but not the border.
  Box(
    modifier = Modifier
      .then(if (centered) Modifier.fillMaxWidth() else Modifier)
      .defaultMinSize(minHeight = minHeight)
      .then(
        if (!enabled && !readOnly) {
          Modifier.background(WAKColors.disabledBackground, RoundedCornerShape(cornerRadius))
        } else {
          Modifier
        }
      )
      .border(borderWidth, borderColor, RoundedCornerShape(cornerRadius))
      .padding(
        start = if (prefix != null) 0.dp else Paddings.medium,
        top = if (minLines > 1) verticalPadding else 0.dp,
        end = Paddings.medium,
        bottom = if (minLines > 1) verticalPadding else 0.dp,
      ),
    contentAlignment = if (centered) Alignment.Center else Alignment.CenterStart,
  ) {
    Row(verticalAlignment = Alignment.CenterVertically) {
      if (leadingIcon != null) LeadingIcon(leadingIcon)
      // The prefix gets cornerRadius so its left corners follow the border. The start padding
      // drops to 0 when a prefix exists, so the prefix block sits against the border.
      if (prefix != null) LeadingText(prefix, cornerRadius)
      // When not centered, weight(1f) stretches the text area between the leading and trailing
      // items; when centered, it wraps its content and the outer Box centres it.
      Box(modifier = if (!centered) Modifier.weight(1f) else Modifier) {
        // The full label or placeholder is drawn in the same Box as the text Column, under it, so
        // it overlaps the empty inner field. The label takes precedence over the placeholder.
        if (inputPhase == InputPhase.UnfocusedEmpty) {
          if (label != null) {
            FullLabel(
              label,
              enabled,
              Modifier.fillMaxWidth(),
              centered = centered,
            )
          } else if (placeholder != null) {
            FullLabel(
              placeholder,
              enabled,
              (if (!centered) Modifier.fillMaxWidth() else Modifier)
                .then(if (centered) Modifier.align(Alignment.Center) else Modifier),
              minLines = minLines,
              centered = centered,
            )
          }
        }
        Column(
          modifier = if (!centered) Modifier.fillMaxWidth() else Modifier,
          horizontalAlignment = if (centered) Alignment.CenterHorizontally else Alignment.Start,
        ) {
          // enabled || readOnly keeps a read-only field from getting the disabled label colour.
          if (label != null && inputPhase != InputPhase.UnfocusedEmpty) {
            SmallLabel(label, enabled || readOnly, error)
          }
          content()
        }
      }

      if (trailingIcon != null) TrailingIcon(trailingIcon, onTrailingIconClick)
      if (suffix != null) {
        Text(
          suffix,
          style = WAKTypography.labelBoldStyle.copy(
            color = if (!enabled) WAKColors.themeColor1 else WAKColors.themeColor2
          )
        )
      }
      // Custom trailing content always comes last in the row, after the trailing icon and suffix.
      trailingContent?.invoke()
    }
  }
}

/**
 * Colour priority is error, then disabled, then normal. Line height equals font size, so the small
 * label adds no extra leading above the text.
 */
@Composable
internal fun SmallLabel(
  text: String,
  enabled: Boolean,
  error: Boolean,
) {
  val style = WAKTypography.labelBoldStyle
  val color = when {
    error -> WAKColors.themeColor11
    !enabled -> WAKColors.themeColor1
    else -> WAKColors.themeColor2
  }

  Text(
    text = text,
    style = style.copy(color = color, fontSize = nonScaledSp(10), lineHeight = nonScaledSp(10))
  )
}

/**
 * minLines lets a placeholder take as many lines as the field, so an empty multi-line field keeps
 * its height. The label call keeps the default of 1.
 */
@Composable
internal fun FullLabel(
  text: String,
  enabled: Boolean,
  modifier: Modifier = Modifier,
  minLines: Int = 1,
  centered: Boolean,
) {
  val style = WAKTypography.labelBoldStyle
  val color = if (!enabled) WAKColors.themeColor1 else WAKColors.themeColor2
  Text(
    text = text,
    modifier = modifier,
    style = style.copy(color = color),
    textAlign = if (centered) TextAlign.Center else TextAlign.Start,
    minLines = minLines
  )
}

/**
 * width is used only as the radius of the left corners. The block is a fixed FieldHeight square
 * whatever the field's minHeight is, followed by a Paddings.small gap.
 */
@Composable
internal fun LeadingText(text: String, width: Dp) {
  Row(verticalAlignment = Alignment.Top) {
    Box(
      modifier = Modifier
        .size(FieldHeight)
        .clip(
          RoundedCornerShape(
            topStart = width,
            topEnd = 0.dp,
            bottomEnd = 0.dp,
            bottomStart = width
          )
        )
        .background(WAKColors.themeColor9),
      contentAlignment = Alignment.Center,
    ) {
      Text(text = text, style = WAKTypography.labelBoldStyle)
    }
    Box(Modifier.width(Paddings.small).height(FieldHeight))
  }
}

/**
 * The field's trailing icon; it is clickable only when onClick is non-null, otherwise it is a
 * plain icon.
 */
@Composable
@Suppress("DEPRECATION_ERROR")
internal fun TrailingIcon(
  icon: Painter,
  onClick: (() -> Unit)?,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
  // The ripple is unbounded with radius RippleRadius (16 dp) around a 16 dp icon, so it extends
  // about 8 dp past the icon on each side. Because clickable comes after padding and size, the
  // start padding is not part of the touch area.
  val clickModifier = if (onClick != null) Modifier.clickable(
    interactionSource = interactionSource,
    indication = rememberRipple(false, RippleRadius, WAKColors.themeColor14),
    onClick = onClick,
  ) else Modifier
  Box(
    modifier = Modifier
      .padding(start = IconEndPadding)
      .size(IconSize)
      .then(clickModifier),
    contentAlignment = Alignment.Center,
  ) {
    Icon(icon, contentDescription = null, tint = WAKColors.themeColor23)
  }
}

/**
 * The end padding separates the icon from the prefix or text that follows it in Decoration's row.
 */
@Composable
internal fun LeadingIcon(icon: Painter) {
  Icon(
    icon,
    contentDescription = null,
    modifier = Modifier
      .padding(end = IconEndPadding)
      .size(IconSize),
    tint = WAKColors.themeColor2,
  )
}

/**
 * label carries the error text here and wins over hint. Whichever is shown takes weight(1f), which
 * pushes supportingText to the end.
 */
@Composable
internal fun BottomLabels(
  label: String?,
  hint: String?,
  supportingText: String?,
) {
  Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.Top,
  ) {
    if (label != null) {
      Text(
        label,
        modifier = Modifier
          .weight(1f)
          .padding(top = LabelTopPadding),
        style = WAKTypography.captionBoldStyle.copy(color = WAKColors.themeColor11)
      )
    } else if (hint != null) {
      Text(
        hint,
        modifier = Modifier
          .weight(1f)
          .padding(top = LabelTopPadding),
        style = WAKTypography.captionBoldStyle.copy(color = WAKColors.themeColor2)
      )
    }
    if (supportingText != null) {
      // With no error or hint, this Spacer takes the free width so the supporting text still sits
      // at the end.
      if (label == null && hint == null) {
        Spacer(Modifier.weight(1f))
      }
      Text(
        supportingText,
        modifier = Modifier.padding(top = LabelTopPadding),
        style = WAKTypography.captionBoldStyle.copy(color = WAKColors.themeColor2, textAlign = TextAlign.End)
      )
    }
  }
}

/**
 * Default minimum field height; it is also the size of the prefix block.
 */
private val FieldHeight = 54.dp
private val FocusedBorderWidth = 2.dp
private val UnfocusedBorderWidth = 1.dp
private val LabelTopPadding = 4.dp
private val RippleRadius = 16.dp
private val IconEndPadding = 12.dp
/**
 * Icon size is tied to the ripple radius, so changing RippleRadius also resizes both icons.
 */
private val IconSize = RippleRadius

/**
 * Where the field's label stands: the full label inside an empty unfocused field, the small label
 * above the text otherwise.
 */
private enum class InputPhase { Focused, UnfocusedEmpty, UnfocusedNotEmpty }
