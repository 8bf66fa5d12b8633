package pl.tallatix.domain.repositories

import pl.tallatix.domain.common.model.FileToSend
import pl.tallatix.domain.features.opinion.add.model.AddOpinionForm
import pl.tallatix.domain.features.opinion.add.model.OpinionAnswer

interface OpinionRepository {
    /**
     * The add-opinion form for a trip type (summer-trip, winter-trip, round-trip) and hotel.
     */
    suspend fun getAddOpinionForm(type: String, objectId: Int): AddOpinionForm

    suspend fun sendOpinionForm(
        ids: ArrayList<Int>,
        orderId: Int?,
        objectId: Int,
        countryId: Int,
        departureDate: String,
        email: String,
        firstName: String,
        formType: String,
        files: ArrayList<FileToSend>?,
        items: ArrayList<OpinionAnswer>?,
    )

    /**
     * Copies the picked images into local files (downscaling big ones); returns the accepted
     * paths and whether any file was dropped for exceeding 5 MiB.
     */
    suspend fun checkImages(fileUris: ArrayList<String>): Pair<List<String>, Boolean>
}
