/*
 * Converts the domain FAQ section into its UI model by copying every scalar field and rebuilding
 * the nested subcategory, question and related-question lists level by level.
 */
package pl.tallatix.ui.features.menu.faq.section.model

import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.menu.faq.model.FaqSectionDetails
import pl.tallatix.ui.common.model.toFormattedTextUI

/**
 * Each level is built with map, so order and count follow the source lists, and an empty
 * subcategory list gives an empty ImmutableList. Only the answer goes through its own converter,
 * toFormattedTextUI. Only the top-level list is made immutable, while the inner question and
 * related-question lists stay plain Lists.
 */
fun FaqSectionDetails.toFaqSectionDetailsUI(): FaqSectionDetailsUI {
    return FaqSectionDetailsUI(
        relatedQuestionsLabel = relatedQuestionsLabel,
        shareLabel = shareLabel,
        questionHeader = questionHeader,
        id = id,
        name = name,
        description = description,
        url = url,
        formSubject = formSubject,
        subcategories = subcategories.map { category ->
            FaqSectionDetailsUI.SubCategory(
                name = category.name,
                questions = category.questions.map { question ->
                    FaqSectionDetailsUI.Question(
                        id = question.id,
                        question = question.question,
                        relatedQuestions = question.relatedQuestions.map { relatedQuestion ->
                            FaqSectionDetailsUI.RelatedQuestion(
                                id = relatedQuestion.id,
                                question = relatedQuestion.question,
                                url = relatedQuestion.url
                            )
                        },
                        answer = question.answer.toFormattedTextUI(),
                        importance = question.importance
                    )
                }
            )
        }.toImmutableList()
    )
}
