/*
 * Holds one answer to an opinion question; every field is nullable.
 */
package pl.tallatix.domain.features.opinion.add.model

data class OpinionAnswer(
    val description: String?,
    val opinionQuestionId: Int?,
    val rating: Int?
)
