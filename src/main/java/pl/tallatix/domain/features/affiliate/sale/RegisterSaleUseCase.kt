/*
 * Declares a singleton class that has no members, fields or behaviour of its own.
 */
package pl.tallatix.domain.features.affiliate.sale

import javax.inject.Singleton

@Singleton
class RegisterSaleUseCase
