/*
 * Models the JSON body of an FAQ section response and maps it into the domain FaqSectionDetails.
 * Jackson binds the fields through constructor parameters. Data carries the section and its
 * subcategories, and each subcategory holds questions that may have answers and related-question
 * links. Meta carries display labels. toFaqSectionDetails walks this tree from the top down, turns
 * missing answer and related-question lists into empty ones, and makes every list immutable.
 */
package pl.tallatix.data.network.api.model

import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.data.network.api.model.common.FormattedTextResponse
import pl.tallatix.data.network.api.model.common.toFormattedTextSegment
import pl.tallatix.domain.common.model.FormattedText
import pl.tallatix.domain.features.menu.faq.model.FaqSectionDetails

data class FaqSectionsDetailsResponse(
    @param:JsonProperty("data")
    val data: Data,
    @param:JsonProperty("meta")
    val meta: Meta
) {
    data class Data(
        @param:JsonProperty("description")
        val description: String,
        @param:JsonProperty("formSubject")
        val formSubject: String,
        @param:JsonProperty("id")
        val id: Int,
        @param:JsonProperty("name")
        val name: String,
        @param:JsonProperty("subcategories")
        val subcategories: List<Subcategory>,
        @param:JsonProperty("url")
        val url: String
    ) {
        data class Subcategory(
            @param:JsonProperty("name")
            val name: String,
            @param:JsonProperty("questions")
            val questions: List<Question>
        ) {
            /**
             * Only answer and relatedQuestions are nullable in the whole tree, so the response may
             * omit them or send null. toFaqSectionDetails reads null as an empty list.
             */
            data class Question(
                @param:JsonProperty("answer")
                val answer: List<FormattedTextResponse>?,
                @param:JsonProperty("id")
                val id: Int,
                @param:JsonProperty("importance")
                val importance: Boolean,
                @param:JsonProperty("question")
                val question: String,
                @param:JsonProperty("relatedQuestions")
                val relatedQuestions: List<RelatedQuestion>?
            ) {
                data class RelatedQuestion(
                    @param:JsonProperty("id")
                    val id: Int,
                    @param:JsonProperty("question")
                    val question: String,
                    @param:JsonProperty("url")
                    val url: String
                )
            }
        }
    }

    /**
     * Meta holds label strings for the screen rather than section content, and the mapping passes
     * them to FaqSectionDetails first.
     */
    data class Meta(
        @param:JsonProperty("questionHeader")
        val questionHeader: String,
        @param:JsonProperty("relatedQuestionsLabel")
        val relatedQuestionsLabel: String,
        @param:JsonProperty("shareLabel")
        val shareLabel: String
    )

    /**
     * Arguments are passed by position, so their order must match the FaqSectionDetails
     * constructor. Most of them are Strings, so a swapped pair would still compile. For example, a
     * question with answer null becomes a FormattedText with zero segments, and relatedQuestions
     * null becomes an empty list.
     */
    fun toFaqSectionDetails(): FaqSectionDetails = FaqSectionDetails(
        meta.relatedQuestionsLabel,
        meta.shareLabel,
        meta.questionHeader,
        data.id,
        data.name,
        data.description,
        data.url,
        data.formSubject,
        data.subcategories.map { subcategory ->
            FaqSectionDetails.SubCategory(
                subcategory.name,
                subcategory.questions.map { question ->
                    FaqSectionDetails.Question(
                        question.id,
                        question.question,
                        (question.relatedQuestions ?: emptyList()).map { relatedQuestion ->
                            FaqSectionDetails.RelatedQuestion(
                                relatedQuestion.id,
                                relatedQuestion.question,
                                relatedQuestion.url
                            )
                        }.toImmutableList(),
                        FormattedText(
                            (question.answer ?: emptyList()).map { formattedText ->
                                formattedText.toFormattedTextSegment()
                            }.toImmutableList()
                        ),
                        question.importance
                    )
                }.toImmutableList()
            )
        }.toImmutableList()
    )
}
