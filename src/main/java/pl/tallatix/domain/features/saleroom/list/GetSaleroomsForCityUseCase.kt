/*
 * Declares an empty use case type with no dependencies or operations.
 */
package pl.tallatix.domain.features.saleroom.list

class GetSaleroomsForCityUseCase {
}
