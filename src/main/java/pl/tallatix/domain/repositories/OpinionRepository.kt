package pl.tallatix.domain.repositories

import java.util.ArrayList

interface OpinionRepository {
    suspend fun submitOpinions(payload: ArrayList<*>): Result<Unit>
    suspend fun fetchOpinions(destinationId: String, hotelId: Int): Result<Unit>
    /**
     * offset is nullable; region and both date lists are raw ArrayLists, unchecked at compile
     * time.
     */
    suspend fun searchOpinions(
        region: ArrayList<*>,
        offset: Int?,
        value: Int,
        limit: Int,
        key: String,
        keyValue: String,
        zone: String,
        query: String,
        fromDate: ArrayList<*>,
        toDate: ArrayList<*>
    ): Result<Unit>
}
