/*
 * Maps a domain opinion answer to its request form, copying description, question id and rating
 * unchanged.
 */
package pl.tallatix.data.network.api.model.opinion.add

import pl.tallatix.domain.features.opinion.add.model.OpinionAnswer

fun OpinionAnswer.toOpinionAnswerRequest(): OpinionAnswerRequest {
    return OpinionAnswerRequest(
        description = description,
        opinionQuestionId = opinionQuestionId,
        rating = rating,
    )
}
