/*
 * Draws a horizontal step indicator: three or four numbered circles, each with a label centred
 * below it and a thin line joining neighbouring circles. A ConstraintLayout spread chain spaces
 * the circles. Stepper works out from the 1-based step which circles are done, current or pending,
 * and passes those flags to Circle. Circle turns the flags into ring, disc, text and check-mark
 * colours. The entries of sortingArray supply the labels in order, and its size alone decides
 * whether a fourth circle and connector are laid out.
 */
package pl.tallatix.ui.widgets

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import pl.tallatix.R
import pl.tallatix.ui.theme.Paddings
import pl.tallatix.ui.theme.WAKColors
import pl.tallatix.ui.theme.WAKTypography
import pl.tallatix.ui.utils.skeletonGray100

/**
 * Reads sortingArray[0] to [2] every time, so the array needs at least three entries. A fourth
 * entry is read only when the size exceeds three, and entries past the fourth are ignored. For
 * step = 3 with four entries, circles 1 and 2 show check marks, circle 3 is current and circle 4
 * shows its number. isSkeletonActive reaches skeletonGray100 on every circle and label.
 */
@Composable
fun Stepper(
    step: Int,
    sortingArray: Array<String>,
    isSkeletonActive: Boolean = false
) {
    // Rows with four entries use the smaller horizontal padding, which leaves more width for the
    // extra circle and label.
    val modifier =
        Modifier
            .fillMaxWidth()
            .height(68.dp)
            .padding(horizontal = if (sortingArray.size > 3) Paddings.small else Paddings.medium)
    ConstraintLayout(
        modifier
    ) {
        // All eleven references are created on every call, but line3, icon4a and label4 get
        // constraints only in the four-entry branch below.
        val (icon1a, icon2a, icon3a, icon4a, line1, line2, line3, label1, label2, label3, label4) = createRefs()
        // selected and current can never both be true: a circle is selected when step is past it
        // and current when step equals it. A step of 0 or less leaves every circle pending, and a
        // step past the last circle marks all of them selected.
        Circle(
            modifier =
                Modifier
                    .size(32.dp)
                    .constrainAs(icon1a) {
                        top.linkTo(parent.top, 2.dp)
                    }
                    .skeletonGray100(isSkeletonActive, shape = CircleShape),
            selected = step > 1,
            current = step == 1,
            label = "1"
        )
        // The label is 30% of the layout width, wider than the 32 dp circle. Linking both its
        // start and end to the circle's edges centres it under the circle.
        WAKText(
            text = sortingArray[0],
            modifier =
                Modifier
                    .fillMaxWidth(.3f)
                    .constrainAs(label1) {
                        top.linkTo(icon1a.bottom, Paddings.extraSmall)
                        start.linkTo(icon1a.start)
                        end.linkTo(icon1a.end)
                    }
                    .skeletonGray100(isSkeletonActive, shape = CircleShape),
            style = WAKTypography.subtitleStyle(),
            textAlign = TextAlign.Center,
            color = if (step == 1) WAKColors.themeColor30() else WAKColors.themeColor2()
        )
        // The connector takes its vertical position from the first circle, and every circle shares
        // the same 2 dp top offset, so it runs through their centres. fillToConstraints stretches
        // it between two circles with a 5 dp gap on each side.
        Box(
            Modifier
                .height(1.dp)
                .background(WAKColors.themeColor14())
                .constrainAs(line1) {
                    start.linkTo(icon1a.end, 5.dp)
                    end.linkTo(icon2a.start, 5.dp)
                    top.linkTo(icon1a.top)
                    bottom.linkTo(icon1a.bottom)
                    width = Dimension.fillToConstraints
                }
        )
        Circle(
            modifier =
                Modifier
                    .size(32.dp)
                    .constrainAs(icon2a) {
                        top.linkTo(parent.top, 2.dp)
                        start.linkTo(icon1a.end)
                    }
                    .skeletonGray100(isSkeletonActive, shape = CircleShape),
            selected = step > 2,
            current = step == 2,
            label = "2"
        )
        WAKText(
            text = sortingArray[1],
            modifier =
                Modifier
                    .fillMaxWidth(.3f)
                    .constrainAs(label2) {
                        top.linkTo(icon2a.bottom, Paddings.extraSmall)
                        start.linkTo(icon2a.start)
                        end.linkTo(icon2a.end)
                    }
                    .skeletonGray100(isSkeletonActive, shape = CircleShape),
            style = WAKTypography.subtitleStyle(),
            textAlign = TextAlign.Center,
            color = if (step == 2) WAKColors.themeColor30() else WAKColors.themeColor2()
        )
        Box(
            Modifier
                .height(1.dp)
                .background(WAKColors.themeColor14())
                .constrainAs(line2) {
                    start.linkTo(icon2a.end, 5.dp)
                    end.linkTo(icon3a.start, 5.dp)
                    top.linkTo(icon1a.top)
                    bottom.linkTo(icon1a.bottom)
                    width = Dimension.fillToConstraints
                }
        )

        Circle(
            modifier =
                Modifier
                    .size(32.dp)
                    .constrainAs(icon3a) {
                        top.linkTo(parent.top, 2.dp)
                        // The start link to icon2a applies only when there are exactly four
                        // entries; otherwise the start links to the parent's end. The spread chain
                        // built at the end also constrains this icon.
                        if (sortingArray.size == 4) {
                            start.linkTo(icon2a.end)
                        } else {
                            start.linkTo(parent.end)
                        }
                    }
                    .skeletonGray100(isSkeletonActive, shape = CircleShape),
            selected = step > 3,
            current = step == 3,
            label = "3"
        )
        // With only three entries the last label gets 45% of the width instead of 30%.
        WAKText(
            text = sortingArray[2],
            modifier =
                Modifier
                    .fillMaxWidth(if (sortingArray.size > 3) .3f else .45f)
                    .constrainAs(label3) {
                        top.linkTo(icon3a.bottom, Paddings.extraSmall)
                        start.linkTo(icon3a.start)
                        end.linkTo(icon3a.end)
                    }
                    .skeletonGray100(isSkeletonActive, shape = CircleShape),
            style = WAKTypography.subtitleStyle(),
            textAlign = TextAlign.Center,
            color = if (step == 3) WAKColors.themeColor30() else WAKColors.themeColor2()
        )

        // Only this branch composes and places line3, icon4a and label4; with three entries the
        // row ends at the third circle with two connectors.
        if (sortingArray.size > 3) {
            Box(
                Modifier
                    .height(1.dp)
                    .background(WAKColors.themeColor14())
                    .constrainAs(line3) {
                        start.linkTo(icon3a.end, 5.dp)
                        end.linkTo(icon4a.start, 5.dp)
                        top.linkTo(icon1a.top)
                        bottom.linkTo(icon1a.bottom)
                        width = Dimension.fillToConstraints
                    }
            )

            Circle(
                modifier =
                    Modifier
                        .size(32.dp)
                        .constrainAs(icon4a) {
                            top.linkTo(parent.top, 2.dp)
                            start.linkTo(icon3a.end)
                        }
                        .skeletonGray100(isSkeletonActive, shape = CircleShape),
                selected = step > 4,
                current = step == 4,
                label = "4"
            )
            WAKText(
                text = sortingArray[3],
                modifier =
                    Modifier
                        .fillMaxWidth(.3f)
                        .constrainAs(label4) {
                            top.linkTo(icon4a.bottom, Paddings.extraSmall)
                            start.linkTo(icon4a.start)
                            end.linkTo(icon4a.end)
                        }
                        .skeletonGray100(isSkeletonActive, shape = CircleShape),
                style = WAKTypography.subtitleStyle(),
                textAlign = TextAlign.Center,
                color = if (step == 4) WAKColors.themeColor30() else WAKColors.themeColor2()
            )
            // The spread chain spaces the circles evenly across the row, each label centred under
            // its circle; the connectors stretch between them.
            createHorizontalChain(
                icon1a,
                icon2a,
                icon3a,
                icon4a,
                chainStyle = ChainStyle.Spread
            )
        } else {
            // With three entries the chain spreads just the first three circles across the width.
            createHorizontalChain(
                icon1a,
                icon2a,
                icon3a,
                chainStyle = ChainStyle.Spread
            )
        }
    }
}

/**
 * Draws one step marker: a 1 dp ring on a Canvas behind a 24 dp filled disc. The disc holds either
 * a check mark, for a selected step, or the label text. The caller's modifier sets the outer size,
 * which is 32 dp in Stepper.
 */
@Composable
fun Circle(
    modifier: Modifier = Modifier,
    selected: Boolean,
    current: Boolean,
    label: String
) {
    // The ring takes the accent colour for done and current steps and the neutral colour for
    // pending ones.
    val color =
        if (current || selected) {
            WAKColors.themeColor24()
        } else {
            WAKColors.themeColor14()
        }

    // This value is the ring's radius, not its diameter. Inside the 32 dp box, a current step gets
    // a 32 dp ring at the box edge, leaving a 4 dp gap around the 24 dp disc. Other steps get a 24
    // dp ring lying on the disc's edge.
    val size = if (current) 16.dp else 12.dp
    val innerColor =
        if (current) {
            WAKColors.themeColor24()
        } else {
            WAKColors.themeColor29()
        }

    // The text colour also tints the check mark. current is tested first, though Stepper never
    // sets both flags.
    val textColor =
        if (current) {
            WAKColors.themeColor25()
        } else if (selected) {
            WAKColors.themeColor24()
        } else {
            WAKColors.themeColor15()
        }
    Box(modifier, contentAlignment = Alignment.Center) {
        // drawCircle without a center argument draws at the centre of the canvas, which fills the
        // whole box.
        Canvas(Modifier.fillMaxSize()) {
            drawCircle(
                color = color,
                radius = size.toPx(),
                style = Stroke(1.dp.toPx())
            )
        }
        Box(
            Modifier
                .size(24.dp)
                .background(color = innerColor, shape = CircleShape),
            Alignment.Center
        ) {
            // A done step shows the check-mark drawable in place of its number; the icon has no
            // content description.
            if (selected) {
                Icon(
                    painterResource(R.drawable.ic_checked3),
                    contentDescription = null,
                    tint = textColor
                )
            } else {
                WAKText(
                    text = label,
                    color = textColor,
                    style = WAKTypography.labelBoldStyle()
                )
            }
        }
    }
}

/**
 * Renders one Stepper at step 4 and one at step 1, each labelled from a string-array resource.
 * Whether each row shows three or four circles follows from the size of that array.
 */
@Preview
@Composable
fun StepperPreview() {
    Column {
        Stepper(4, stringArrayResource(id = R.array.airport1), false)
        Stepper(1, stringArrayResource(id = R.array.airport), false)
    }
}
