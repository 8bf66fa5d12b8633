/*
 * Models one FAQ section's page: its labels, the section's identity, and its questions grouped
 * into named subcategories.
 */
package pl.tallatix.domain.features.menu.faq.model

import kotlinx.collections.immutable.ImmutableList

import pl.tallatix.domain.common.model.FormattedText

data class FaqSectionDetails(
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

    data class SubCategory(
        val name: String,
        val questions: ImmutableList<Question>
    )

    /**
     * Each question has a formatted answer, an importance flag and its related questions.
     */
    data class Question(
        val id: Int,
        val question: String,
        val relatedQuestions: ImmutableList<RelatedQuestion>,
        val answer: FormattedText,
        val importance: Boolean
    )

    /**
     * Points to another question by id, text and url only, without its answer.
     */
    data class RelatedQuestion(
        val id: Int,
        val question: String,
        val url: String
    )
}
