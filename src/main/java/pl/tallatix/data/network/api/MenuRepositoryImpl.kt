/*
 * Implements the menu repository. It fetches the FAQ form, categories, contacts and section
 * questions through FaqService and maps each reply to a domain model. It sends FAQ and feedback
 * forms and prepares an attached image for upload. Every method that calls the network or reads
 * attached content runs its body inside withErrorMapper with the injected
 * CommunicationExceptionMapper. checkImage gets the content size from parseTimestamp, then copies
 * or downscales the content into a file from LocalFilesRepository; the methods share no mutable
 * state.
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
import java.io.FileOutputStream
import java.nio.file.Files
import javax.inject.Inject
import javax.inject.Singleton
import pl.tallatix.data.network.api.model.FaqFormRequest
import pl.tallatix.data.network.api.model.toFeedbackFormRequest
import pl.tallatix.data.network.api.model.toFileRequest
import pl.tallatix.data.network.api.service.FaqService
import pl.tallatix.domain.common.model.FileToSend
import pl.tallatix.domain.features.menu.faq.model.Contact
import pl.tallatix.domain.features.menu.faq.model.Faq
import pl.tallatix.domain.features.menu.faq.model.FaqForm
import pl.tallatix.domain.features.menu.faq.model.FaqSectionDetails
import pl.tallatix.domain.features.menu.faq.model.FeedbackForm
import pl.tallatix.domain.repositories.MenuRepository
import retrofit2.HttpException

@Singleton
internal class MenuRepositoryImpl @Inject constructor(
    private val context: Context,
    private val faqService: FaqService,
    private val communicationExceptionMapper: CommunicationExceptionMapper,
    private val externalContentResolver: ExternalContentResolver,
    private val localFilesRepository: LocalFilesRepository,
) : MenuRepository {

    override suspend fun getFaqForm(): FaqForm {
        return withErrorMapper(communicationExceptionMapper) {
            faqService.getFaqForm().toFaqForm()
        }
    }

    override suspend fun getFaq(): Faq {
        return withErrorMapper(communicationExceptionMapper) {
            faqService.getFaqCategories().toFaq()
        }
    }

    override suspend fun getContact(): Contact {
        return withErrorMapper(communicationExceptionMapper) {
            faqService.getFaqContacts().toContact()
        }
    }

    override suspend fun getFaqSectionDetails(sectionId: String): FaqSectionDetails {
        return withErrorMapper(communicationExceptionMapper) {
            faqService.getFaqQuestions(sectionId).toFaqSectionDetails()
        }
    }

    /**
     * Builds the request from the individual fields; the optional attachment becomes a base64Files
     * list of zero or one entries through listOfNotNull.
     */
    override suspend fun sendFaqForm(
        clientFullName: String,
        email: String,
        orderId: String,
        phoneNumber: String,
        questionContent: String,
        questionSubject: String,
        file: FileToSend?,
    ) {
        withErrorMapper(communicationExceptionMapper) {
            faqService.sendFaqForm(
                FaqFormRequest(
                    clientFullName = clientFullName,
                    email = email,
                    orderId = orderId,
                    phoneNumber = phoneNumber,
                    questionContent = questionContent,
                    questionSubject = questionSubject,
                    base64Files = listOfNotNull(file?.toFileRequest()),
                ),
            ).let { response ->
                if (response.raw().code !in 200..299) {
                    // A Retrofit Response does not throw for error status codes on its own, so any
                    // code outside 200..299 is turned into an HttpException here, inside the
                    // error-mapper block.
                    throw HttpException(response)
                }
            }
        }
    }

    /**
     * Same status check as sendFaqForm, with the request built by toFeedbackFormRequest from the
     * domain form.
     */
    override suspend fun sendFeedbackForm(form: FeedbackForm) {
        return withErrorMapper(communicationExceptionMapper) {
            faqService.sendFeedback(
                form.toFeedbackFormRequest(),
            ).let { response ->
                if (response.raw().code !in 200..299) {
                    throw HttpException(response)
                }
            }
        }
    }

    /**
     * Copies the content at [url] into a local file, downscaling and recompressing it as JPEG
     * when it is larger than 5 MB. Returns the local path, or null if the result is still too large.
     */
    override suspend fun checkImage(url: String): String? {
        return withErrorMapper(communicationExceptionMapper) {
            val mimeType = externalContentResolver.getMimeType(url)
            // This is the byte size reported by the content provider, or 0 when it is unknown; a
            // size of 0 takes the plain-copy branch and is checked only after writing.
            val fileSize = parseTimestamp(url)
            // The target file is created before the stream is opened, so it exists even when the
            // stream turns out to be null.
            val newFile = localFilesRepository.createFile(mimeType.orEmpty(), "")
            val stream = externalContentResolver.openInputStream(url)
            stream?.use { inputStream ->
                FileOutputStream(newFile).use { outputStream ->
                    if (fileSize > FILE_SIZE_5MB) {
                        val options = BitmapFactory.Options().apply {
                            inJustDecodeBounds = true
                        }

                        // With inJustDecodeBounds set, this call fills only outWidth and outHeight
                        // and returns no bitmap, but it still reads from and consumes the stream.
                        BitmapFactory.decodeStream(inputStream, null, options)
                        // Halve the sampling until the image fits the maximum dimensions
                        var inSampleSize = 1
                        if (options.outHeight > IMAGE_MAX_HEIGHT_PIXELS || options.outWidth > IMAGE_MAX_WIDTH_PIXELS) {
                            val halfHeight: Int = options.outHeight / 2
                            val halfWidth: Int = options.outWidth / 2
                            // The loop doubles the sample size only while both halved sides stay
                            // at or above their limits. For example, an 8000x6000 image gives
                            // halves of 4000x3000: at size 1, 3000>=2000 and 4000>=4000, so the
                            // size becomes 2; then 1500<2000 stops the loop. The decoded image is
                            // 4000x3000, which can still exceed one of the bounds.
                            while (halfHeight / inSampleSize >= IMAGE_MAX_HEIGHT_PIXELS &&
                                halfWidth / inSampleSize >= IMAGE_MAX_WIDTH_PIXELS
                            ) {
                                inSampleSize *= 2
                            }
                        }

                        options.inSampleSize = inSampleSize
                        options.inJustDecodeBounds = false

                        // The first stream was consumed while reading the bounds, so open it again
                        externalContentResolver.openInputStream(url)?.use {
                            // The sampled bitmap is written as JPEG straight into the output file.
                            // If decoding yields null or the reopened stream is null, the elvis
                            // branch copies the raw bytes from yet another fresh stream.
                            BitmapFactory.decodeStream(
                                it,
                                null,
                                options,
                            )
                        }?.compress(Bitmap.CompressFormat.JPEG, IMAGE_COMPRESS_QUALITY, outputStream)
                            ?: externalContentResolver.openInputStream(url)?.use { it.copyTo(outputStream) }
                    } else {
                        inputStream.copyTo(outputStream)
                    }
                }
            }
            // The size is checked after writing, so a downscaled JPEG still over 5 MB yields null, as
            // does content whose stream can't be opened.
            if (stream != null && Files.size(newFile.toPath()) <= FILE_SIZE_5MB) newFile.path else null
        }
    }

    /**
     * Queries with a null projection, so all columns are returned. getColumnIndex gives -1 when
     * there is no SIZE column and moveToFirst is false on an empty cursor; either case leaves the
     * size at 0, as does a null cursor.
     */
    override fun parseTimestamp(uri: String): Long {
        val uriParams = context.contentResolver.query(Uri.parse(uri), null, null, null, null)
        var size: Long = 0
        if (uriParams != null) {
            uriParams.use {
                val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                if (sizeIndex >= 0 && it.moveToFirst()) {
                    size = it.getLong(sizeIndex)
                }
            }
        }
        return size
    }

    companion object {
        /**
         * Width and height limits used only by the sample-size loop in checkImage.
         */
        private const val IMAGE_MAX_WIDTH_PIXELS = 4000
        private const val IMAGE_MAX_HEIGHT_PIXELS = 2000
        /**
         * JPEG quality on the 0 to 100 scale accepted by Bitmap.compress.
         */
        private const val IMAGE_COMPRESS_QUALITY = 80
        /**
         * 5 MiB, that is 5,242,880 bytes. It is both the threshold for downscaling and the upper
         * limit on the written file.
         */
        private const val FILE_SIZE_5MB = 1024 * 1024 * 5
    }
}
