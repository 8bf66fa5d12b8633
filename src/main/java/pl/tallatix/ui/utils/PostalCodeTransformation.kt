/*
 * Displays postal code input in the ##-### pattern without changing the stored text. filter
 * inserts the mask's literal before whichever character would land on a separator slot. The offset
 * mapping shifts cursor positions across those inserted characters in both directions.
 */
package pl.tallatix.ui.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import kotlin.math.abs

class PostalCodeTransformation : VisualTransformation {
    companion object {
        private const val input = "##-###"

        /**
         * For "##-###" this is [2], the index of the dash.
         */
        private val separatorPositions = input.indices.filter { input[it] != '#' }
    }

    override fun filter(text: AnnotatedString): TransformedText {
        var annotatedString: String = ""
        val inputText = text.text

        var index = 0
        for (i in inputText.indices) {
            val position = index

            val char = inputText[i]
            // A separator is emitted only when another character follows, so "12" stays "12" while
            // "123" becomes "12-3"; characters past the mask get no further separators.
            if (separatorPositions.contains(position)) {
                annotatedString += input[position]
                index += 1
            }
            annotatedString += char
            index += 1
        }

        return TransformedText(
            AnnotatedString(annotatedString),
            object : OffsetMapping {
                override fun originalToTransformed(offset: Int): Int {
                    val maxItem = abs(offset)
                    // Counts separators already passed: for the dash at 2 (k = 0), offsets 3 and
                    // above gain one, so raw offset 3 maps to 4 while 2 stays 2.
                    val maxValue = maxItem + separatorPositions.filterIndexed { k, p -> p - k < maxItem }.size

                    return maxValue
                }

                override fun transformedToOriginal(offset: Int): Int {
                    val maxItem = abs(offset)
                    if (maxItem == 0) {
                        return 0
                    }
                    // Falls back to the whole mask when the offset exceeds its digit slots
                    var prefixIndex = input.length

                    var counter = 0

                    for (i in input.indices) {
                        if (input[i] == '#') {
                            counter++
                        }

                        if (counter >= maxItem) {
                            prefixIndex = i
                            break
                        }
                    }

                    // Subtracts separators left of the offset: transformed 4 maps back to 3, and
                    // 3, just after the dash, to 2.
                    return maxItem - separatorPositions.count { it < maxItem }
                }
            },
        )
    }
}
