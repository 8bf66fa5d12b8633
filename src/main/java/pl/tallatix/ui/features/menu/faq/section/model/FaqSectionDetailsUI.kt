/*
 * Holds display-ready data for one FAQ section: labels, section metadata and subcategories whose
 * questions carry a formatted answer and links to related questions.
 */
package pl.tallatix.ui.features.menu.faq.section.model

import android.os.Parcelable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.parcelize.Parcelize
import pl.tallatix.ui.common.model.FormattedTextUI

data class FaqSectionDetailsUI(
    val relatedQuestionsLabel: String,
    val shareLabel: String,
    val questionHeader: String,
    val id: Int,
    val name: String,
    val description: String,
    val url: String,
    val formSubject: String,
    val subcategories: ImmutableList<SubCategory>
) {
    @Parcelize
    data class SubCategory(
        val name: String,
        val questions: List<Question>
    ) : Parcelable

    @Parcelize
    data class Question(
        val id: Int,
        val question: String,
        val relatedQuestions: List<RelatedQuestion>,
        val answer: FormattedTextUI,
        val importance: Boolean
    ) : Parcelable

    @Parcelize
    data class RelatedQuestion(
        val id: Int,
        val question: String,
        val url: String
    ) : Parcelable
}
