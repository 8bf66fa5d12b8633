/*
 * Backs the opinion repository with the injected service: it fetches a form, posts a filled form
 * and prepares picked images for upload. All three overrides run their work inside withErrorMapper
 * with the injected exception mapper. checkImages copies each content URI into a new local file,
 * re-encodes large images to JPEG at a reduced sample size, and reports which copies stay within 5
 * MiB.
 */
package pl.tallatix.data.network.api

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import com.garlaro.android.arch.data.network.CommunicationExceptionMapper
import com.garlaro.android.arch.data.network.withErrorMapper
import com.garlaro.android.arch.domain.infrastructure.LocalFilesRepository
import com.garlaro.android.arch.domain.infrastructure.content.ExternalContentResolver
import java.nio.file.Files
import javax.inject.Singleton
import pl.tallatix.data.network.api.model.opinion.add.OpinionFormRequest
import pl.tallatix.data.network.api.model.toFileRequest
import pl.tallatix.data.network.api.model.opinion.add.toOpinionAnswerRequest
import pl.tallatix.data.network.api.service.OpinionService
import pl.tallatix.domain.common.model.FileToSend
import pl.tallatix.domain.features.opinion.add.model.AddOpinionForm
import pl.tallatix.domain.features.opinion.add.model.OpinionAnswer
import pl.tallatix.domain.repositories.OpinionRepository
import retrofit2.HttpException

@Singleton
class OpinionRepositoryImpl(private val context: Context,
                            private val exceptionMapper: CommunicationExceptionMapper,
                            private val localFilesRepository: LocalFilesRepository,
                            private val externalContentResolver: ExternalContentResolver,
                            private val opinionService: OpinionService) : OpinionRepository {

    override suspend fun getAddOpinionForm(type: String, objectId: Int): AddOpinionForm {
        return withErrorMapper(exceptionMapper) {
            opinionService.getOpinionForm(type, objectId).toAddOpinionForm()
        }
    }

    override suspend fun sendOpinionForm(ids: ArrayList<Int>, orderId: Int?, objectId: Int, countryId: Int, departureDate: String, email: String, firstName: String, formType: String, files: ArrayList<FileToSend>?, items: ArrayList<OpinionAnswer>?) {
        withErrorMapper(exceptionMapper) {
            // A null files list yields a null request field, while a null items list becomes an
            // empty request list.
            val filesRequest = files?.map { it.toFileRequest() } as ArrayList?
            val itemsRequest = items.orEmpty().map { it.toOpinionAnswerRequest() } as ArrayList
            // The third constructor argument is always null here, and any status outside 200..299
            // is thrown as HttpException so it passes through the error mapper.
            opinionService.postOpinion(OpinionFormRequest(ids, orderId, null, objectId, countryId, departureDate, email, firstName, formType, filesRequest, itemsRequest)).let { response ->
                if (response.code() !in 200..299) throw HttpException(response)
            }
        }
    }

    /**
     * Returns the local paths of the copies that fit the limit, plus a flag that is set if any
     * copy ended up larger than 5 MiB.
     */
    override suspend fun checkImages(fileUris: ArrayList<String>): Pair<List<String>, Boolean> {
        return withErrorMapper(exceptionMapper) {
            val fileResults: MutableList<String> = arrayListOf()
            var fileSizeExceeded = false
            val uris = fileUris.map { Uri.parse(it) }
            for (fileUri in uris) {
                val mime = externalContentResolver.getMimeType(fileUri.toString())
                var fileSize = 0L
                // The size comes from OpenableColumns.SIZE; if the cursor is null or the column is
                // absent, fileSize stays 0 and the file is copied unchanged.
                val returnCursor = context.contentResolver.query(fileUri, null, null, null, null);
                returnCursor?.use {
                    val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                    if (sizeIndex >= 0 && it.moveToFirst()) fileSize = it.getLong(sizeIndex)
                }.let {
                    // A local file is created for every URI, but its path is only returned when
                    // the source stream could be opened.
                    val newFile = localFilesRepository.createFile(mime.orEmpty(), "")
                    var streamOpened = false
                    externalContentResolver.openInputStream(fileUri.toString())?.use { inputStream ->
                        streamOpened = true
                        newFile.outputStream().use { fileOut ->
                            if (fileSize > 5 * 1024 * 1024) {
                                // This bounds-only decode consumes the first stream, which is why
                                // the same URI is opened again before the real decode.
                                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                                BitmapFactory.decodeStream(inputStream, null, options)
                                val imgHeight: Int = options.outHeight
                                val imgWidth: Int = options.outWidth
                                var inSampleSize = 1
                                // For example, an image 8000 wide and 6000 high gives halves of
                                // 4000 and 3000. The loop passes once (3000>=2000, 4000>=4000), so
                                // inSampleSize becomes 2, then stops because 1500<2000. The result
                                // decodes at about 4000x3000.
                                if (imgHeight > 2000 || imgWidth > 4000) {
                                    val halfHeight: Int = imgHeight / 2
                                    val halfWidth: Int = imgWidth / 2

                                    // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                                    // height and width larger than the requested height and width.
                                    while (halfHeight / inSampleSize >= 2000 && halfWidth / inSampleSize >= 4000) {
                                        inSampleSize *= 2
                                    }
                                }
                                options.inSampleSize = inSampleSize
                                // Decode bitmap with inSampleSize set
                                options.inJustDecodeBounds = false
                                externalContentResolver.openInputStream(fileUri.toString())?.use { inputStream ->

                                    val bitmap: Bitmap = BitmapFactory.decodeStream(inputStream, null, options)!!
                                    // Downsampled images are always written as JPEG at quality 80,
                                    // whatever the source MIME type.
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOut)
                                }

                            } else
                                inputStream.copyTo(fileOut)
                        }
                    }
                    // The limit is checked on the written copy, so a large source that compresses
                    // below 5,242,880 bytes is still accepted. One copy over the limit sets the
                    // shared flag for the whole batch and leaves that copy out of the returned
                    // paths.
                    if (Files.size(newFile.toPath()) > 5 * 1024 * 1024) {
                        fileSizeExceeded = true
                    } else if (streamOpened) {
                        fileResults.add(newFile.path)
                    }
                }
            }
            // The returned paths keep the order of the input URIs, minus any that were skipped.
            Pair(fileResults, fileSizeExceeded)
        }
    }
}
