/*
 * Dagger factory that builds OrderDetailsViewModel from twenty-two providers of use cases and
 * shared services. The constructor and create only store the providers, so nothing is resolved
 * until get runs. Each get call asks every provider for a value, in field order, and hands the
 * results to newInstance. newInstance calls the view model's constructor positionally, so each
 * call produces a fresh view model. Code holding ready instances can call newInstance directly and
 * skip the providers.
 */
package pl.tallatix.ui.features.orders.details;

import androidx.lifecycle.SavedStateHandle;
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider;
import com.garlaro.android.arch.domain.infrastructure.content.ExternalFileUriProvider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import pl.tallatix.domain.features.orders.delete.DeleteOrderUseCase;
import pl.tallatix.domain.features.orders.details.GetOrderDetailsUseCase;
import pl.tallatix.domain.features.orders.details.accommodation.GetAccommodationUseCase;
import pl.tallatix.domain.features.orders.details.ahead.GetOrderAheadOfTripUseCase;
import pl.tallatix.domain.features.orders.details.description.GetOrderOfferDescriptionUseCase;
import pl.tallatix.domain.features.orders.details.map.GetOrderMapDetailsUseCase;
import pl.tallatix.domain.features.orders.details.participants.GetOrderParticipantsUseCase;
import pl.tallatix.domain.features.orders.details.payments.GetPaymentsUrlUseCase;
import pl.tallatix.domain.features.orders.details.saleroom.GetOrderSaleRoomDetailsUseCase;
import pl.tallatix.domain.features.orders.details.trip.GetMyTripUseCase;
import pl.tallatix.domain.features.orders.details.weather.GetOrderWeatherUseCase;
import pl.tallatix.domain.features.orders.documents.GetOrderDocumentsUseCase;
import pl.tallatix.domain.features.orders.documents.OrderDocumentCopy;
import pl.tallatix.domain.features.orders.documents.OrderDocumentDownloadUseCase;
import pl.tallatix.domain.features.orders.payments.GetOrderPaymentsUseCase;
import pl.tallatix.domain.features.orders.products.GetAdditionalProductDetailsUseCase;
import pl.tallatix.domain.features.orders.products.GetAdditionalProductsUseCase;
import pl.tallatix.ui.analytics.WAKAnalytics;
import pl.tallatix.ui.navigation.MainNavigationDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OrderDetailsViewModel_Factory implements Factory<OrderDetailsViewModel> {
  /**
   * This is first in the positional order of get, create and newInstance. All three must keep the
   * same sequence as the OrderDetailsViewModel constructor that newInstance calls.
   */
  private final Provider<GetOrderDetailsUseCase> orderDetailsUseCaseProvider;

  private final Provider<GetOrderParticipantsUseCase> participantsUseCaseProvider;

  private final Provider<GetAccommodationUseCase> accommodationUseCaseProvider;

  private final Provider<GetOrderOfferDescriptionUseCase> offerDescriptionUseCaseProvider;

  private final Provider<GetMyTripUseCase> myTripUseCaseProvider;

  private final Provider<GetOrderAheadOfTripUseCase> aheadOfTripUseCaseProvider;

  private final Provider<GetOrderWeatherUseCase> weatherUseCaseProvider;

  private final Provider<GetOrderMapDetailsUseCase> mapDetailsUseCaseProvider;

  /**
   * All twenty-two declared types here differ. Swapping two arguments in newInstance's call
   * therefore puts a value into a constructor slot of another type, which the compiler rejects
   * unless those types are assignable to each other.
   */
  private final Provider<GetOrderDocumentsUseCase> documentsUseCaseProvider;

  private final Provider<GetAdditionalProductsUseCase> additionalProductsUseCaseProvider;

  private final Provider<GetAdditionalProductDetailsUseCase> additionalProductDetailsUseCaseProvider;

  /**
   * paymentsUseCaseProvider and paymentsUrlUseCaseProvider hold different types,
   * GetOrderPaymentsUseCase and GetPaymentsUrlUseCase, and fill separate slots, the twelfth and
   * the fourteenth.
   */
  private final Provider<GetOrderPaymentsUseCase> paymentsUseCaseProvider;

  private final Provider<GetOrderSaleRoomDetailsUseCase> saleRoomDetailsUseCaseProvider;

  private final Provider<GetPaymentsUrlUseCase> paymentsUrlUseCaseProvider;

  private final Provider<OrderDocumentDownloadUseCase> documentDownloadUseCaseProvider;

  /**
   * Document download and document copy fill slots 15 and 16, directly after the payments URL in
   * slot 14 and before the file URI provider in slot 17.
   */
  private final Provider<OrderDocumentCopy> documentCopyProvider;

  /**
   * Provider appears twice in the name because the injected type is itself
   * ExternalFileUriProvider; this slot yields that provider object, not a URI.
   */
  private final Provider<ExternalFileUriProvider> fileUriProviderProvider;

  private final Provider<DeleteOrderUseCase> deleteOrderUseCaseProvider;

  private final Provider<WAKAnalytics> analyticsProvider;

  /**
   * The state handle, navigation and error details come last here, in slots 20 to 22, whereas
   * OrdersViewModel_Factory puts the state handle second; each factory follows its own
   * constructor.
   */
  private final Provider<SavedStateHandle> stateProvider;

  private final Provider<MainNavigationDispatcher> navigationDispatcherProvider;

  /**
   * The doubled name follows the same pattern: the injected type is ErrorDetailsProvider, and get
   * returns that object for slot 22.
   */
  private final Provider<ErrorDetailsProvider> errorDetailsProviderProvider;

  /**
   * Stores the providers without calling them. A null provider is not rejected here and fails with
   * a NullPointerException only when get dereferences it.
   */
  public OrderDetailsViewModel_Factory(Provider<GetOrderDetailsUseCase> orderDetailsUseCaseProvider, Provider<GetOrderParticipantsUseCase> participantsUseCaseProvider, Provider<GetAccommodationUseCase> accommodationUseCaseProvider, Provider<GetOrderOfferDescriptionUseCase> offerDescriptionUseCaseProvider, Provider<GetMyTripUseCase> myTripUseCaseProvider, Provider<GetOrderAheadOfTripUseCase> aheadOfTripUseCaseProvider, Provider<GetOrderWeatherUseCase> weatherUseCaseProvider, Provider<GetOrderMapDetailsUseCase> mapDetailsUseCaseProvider, Provider<GetOrderDocumentsUseCase> documentsUseCaseProvider, Provider<GetAdditionalProductsUseCase> additionalProductsUseCaseProvider, Provider<GetAdditionalProductDetailsUseCase> additionalProductDetailsUseCaseProvider, Provider<GetOrderPaymentsUseCase> paymentsUseCaseProvider, Provider<GetOrderSaleRoomDetailsUseCase> saleRoomDetailsUseCaseProvider, Provider<GetPaymentsUrlUseCase> paymentsUrlUseCaseProvider, Provider<OrderDocumentDownloadUseCase> documentDownloadUseCaseProvider, Provider<OrderDocumentCopy> documentCopyProvider, Provider<ExternalFileUriProvider> fileUriProviderProvider, Provider<DeleteOrderUseCase> deleteOrderUseCaseProvider, Provider<WAKAnalytics> analyticsProvider, Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> navigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider) {
    this.orderDetailsUseCaseProvider = orderDetailsUseCaseProvider;
    this.participantsUseCaseProvider = participantsUseCaseProvider;
    this.accommodationUseCaseProvider = accommodationUseCaseProvider;
    this.offerDescriptionUseCaseProvider = offerDescriptionUseCaseProvider;
    this.myTripUseCaseProvider = myTripUseCaseProvider;
    this.aheadOfTripUseCaseProvider = aheadOfTripUseCaseProvider;
    this.weatherUseCaseProvider = weatherUseCaseProvider;
    this.mapDetailsUseCaseProvider = mapDetailsUseCaseProvider;
    this.documentsUseCaseProvider = documentsUseCaseProvider;
    this.additionalProductsUseCaseProvider = additionalProductsUseCaseProvider;
    this.additionalProductDetailsUseCaseProvider = additionalProductDetailsUseCaseProvider;
    this.paymentsUseCaseProvider = paymentsUseCaseProvider;
    this.saleRoomDetailsUseCaseProvider = saleRoomDetailsUseCaseProvider;
    this.paymentsUrlUseCaseProvider = paymentsUrlUseCaseProvider;
    this.documentDownloadUseCaseProvider = documentDownloadUseCaseProvider;
    this.documentCopyProvider = documentCopyProvider;
    this.fileUriProviderProvider = fileUriProviderProvider;
    this.deleteOrderUseCaseProvider = deleteOrderUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
    this.stateProvider = stateProvider;
    this.navigationDispatcherProvider = navigationDispatcherProvider;
    this.errorDetailsProviderProvider = errorDetailsProviderProvider;
  }

  @Override
  public final OrderDetailsViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in slot order 1 to 22
    // before newInstance runs. A provider that throws stops the build, the later providers are not
    // queried, and no view model is created.
    return newInstance(orderDetailsUseCaseProvider.get(), participantsUseCaseProvider.get(), accommodationUseCaseProvider.get(), offerDescriptionUseCaseProvider.get(), myTripUseCaseProvider.get(), aheadOfTripUseCaseProvider.get(), weatherUseCaseProvider.get(), mapDetailsUseCaseProvider.get(), documentsUseCaseProvider.get(), additionalProductsUseCaseProvider.get(), additionalProductDetailsUseCaseProvider.get(), paymentsUseCaseProvider.get(), saleRoomDetailsUseCaseProvider.get(), paymentsUrlUseCaseProvider.get(), documentDownloadUseCaseProvider.get(), documentCopyProvider.get(), fileUriProviderProvider.get(), deleteOrderUseCaseProvider.get(), analyticsProvider.get(), stateProvider.get(), navigationDispatcherProvider.get(), errorDetailsProviderProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same twenty-two providers in the same order
   * and storing them unresolved.
   */
  public static OrderDetailsViewModel_Factory create(Provider<GetOrderDetailsUseCase> orderDetailsUseCaseProvider, Provider<GetOrderParticipantsUseCase> participantsUseCaseProvider, Provider<GetAccommodationUseCase> accommodationUseCaseProvider, Provider<GetOrderOfferDescriptionUseCase> offerDescriptionUseCaseProvider, Provider<GetMyTripUseCase> myTripUseCaseProvider, Provider<GetOrderAheadOfTripUseCase> aheadOfTripUseCaseProvider, Provider<GetOrderWeatherUseCase> weatherUseCaseProvider, Provider<GetOrderMapDetailsUseCase> mapDetailsUseCaseProvider, Provider<GetOrderDocumentsUseCase> documentsUseCaseProvider, Provider<GetAdditionalProductsUseCase> additionalProductsUseCaseProvider, Provider<GetAdditionalProductDetailsUseCase> additionalProductDetailsUseCaseProvider, Provider<GetOrderPaymentsUseCase> paymentsUseCaseProvider, Provider<GetOrderSaleRoomDetailsUseCase> saleRoomDetailsUseCaseProvider, Provider<GetPaymentsUrlUseCase> paymentsUrlUseCaseProvider, Provider<OrderDocumentDownloadUseCase> documentDownloadUseCaseProvider, Provider<OrderDocumentCopy> documentCopyProvider, Provider<ExternalFileUriProvider> fileUriProviderProvider, Provider<DeleteOrderUseCase> deleteOrderUseCaseProvider, Provider<WAKAnalytics> analyticsProvider, Provider<SavedStateHandle> stateProvider, Provider<MainNavigationDispatcher> navigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider) {
    return new OrderDetailsViewModel_Factory(orderDetailsUseCaseProvider, participantsUseCaseProvider, accommodationUseCaseProvider, offerDescriptionUseCaseProvider, myTripUseCaseProvider, aheadOfTripUseCaseProvider, weatherUseCaseProvider, mapDetailsUseCaseProvider, documentsUseCaseProvider, additionalProductsUseCaseProvider, additionalProductDetailsUseCaseProvider, paymentsUseCaseProvider, saleRoomDetailsUseCaseProvider, paymentsUrlUseCaseProvider, documentDownloadUseCaseProvider, documentCopyProvider, fileUriProviderProvider, deleteOrderUseCaseProvider, analyticsProvider, stateProvider, navigationDispatcherProvider, errorDetailsProviderProvider);
  }

  /**
   * Takes already-resolved instances and passes each one straight to the constructor parameter at
   * the same position. Callers with ready objects can therefore build the view model without
   * providers.
   */
  public static OrderDetailsViewModel newInstance(GetOrderDetailsUseCase orderDetailsUseCase, GetOrderParticipantsUseCase participantsUseCase, GetAccommodationUseCase accommodationUseCase, GetOrderOfferDescriptionUseCase offerDescriptionUseCase, GetMyTripUseCase myTripUseCase, GetOrderAheadOfTripUseCase aheadOfTripUseCase, GetOrderWeatherUseCase weatherUseCase, GetOrderMapDetailsUseCase mapDetailsUseCase, GetOrderDocumentsUseCase documentsUseCase, GetAdditionalProductsUseCase additionalProductsUseCase, GetAdditionalProductDetailsUseCase additionalProductDetailsUseCase, GetOrderPaymentsUseCase paymentsUseCase, GetOrderSaleRoomDetailsUseCase saleRoomDetailsUseCase, GetPaymentsUrlUseCase paymentsUrlUseCase, OrderDocumentDownloadUseCase documentDownloadUseCase, OrderDocumentCopy documentCopy, ExternalFileUriProvider fileUriProvider, DeleteOrderUseCase deleteOrderUseCase, WAKAnalytics analytics, SavedStateHandle state, MainNavigationDispatcher navigationDispatcher, ErrorDetailsProvider errorDetailsProvider) {
    return new OrderDetailsViewModel(orderDetailsUseCase, participantsUseCase, accommodationUseCase, offerDescriptionUseCase, myTripUseCase, aheadOfTripUseCase, weatherUseCase, mapDetailsUseCase, documentsUseCase, additionalProductsUseCase, additionalProductDetailsUseCase, paymentsUseCase, saleRoomDetailsUseCase, paymentsUrlUseCase, documentDownloadUseCase, documentCopy, fileUriProvider, deleteOrderUseCase, analytics, state, navigationDispatcher, errorDetailsProvider);
  }
}
