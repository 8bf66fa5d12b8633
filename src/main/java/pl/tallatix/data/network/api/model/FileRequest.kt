/*
 * Wraps a file's name and text content in a request body that Jackson can serialize.
 */
package pl.tallatix.data.network.api.model

import com.fasterxml.jackson.annotation.JsonProperty
import pl.tallatix.domain.common.model.FileToSend

data class FileRequest(
    @field:JsonProperty("content")
    val content: String,
    @field:JsonProperty("name")
    val name: String,
)

/**
 * Copies both fields unchanged from the domain file.
 */
fun FileToSend.toFileRequest() = FileRequest(
    content = this.content,
    name = this.name,
)
