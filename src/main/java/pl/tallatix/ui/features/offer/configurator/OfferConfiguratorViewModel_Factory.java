/*
 * Builds OfferConfiguratorViewModel instances from nineteen providers. The constructor only stores
 * the providers. Each get call pulls one value from every provider, in constructor order, and
 * hands them to newInstance, which calls the view model constructor with the same order. create is
 * a static shortcut for the constructor. newInstance builds a view model directly from ready
 * dependencies. Several dependency types are shared with OfferViewModel_Factory, so a binding
 * change there affects both view models.
 */
package pl.tallatix.ui.features.offer.configurator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import androidx.lifecycle.SavedStateHandle;
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider;
import pl.tallatix.domain.features.offer.allternative.CheckAlternativeVariantUseCase;
import pl.tallatix.domain.features.offer.allternative.CheckIfAnyAlternativeProviderAvailableUseCase;
import pl.tallatix.domain.features.offer.basic.GetOfferBasicUseCase;
import pl.tallatix.domain.features.offer.configurator.check.CheckOfferPriceUseCase;
import pl.tallatix.domain.features.offer.configurator.filters.GetOfferConfiguratorFiltersUseCase;
import pl.tallatix.domain.features.offer.configurator.products.GetOfferConfiguratorProductsUseCase;
import pl.tallatix.domain.features.offer.configurator.products.luggage.GetOfferLuggagePriceUseCase;
import pl.tallatix.domain.features.offer.configurator.products.other.GetOfferOtherProductPriceUseCase;
import pl.tallatix.domain.features.offer.configurator.products.parking.GetOfferParkingPriceUseCase;
import pl.tallatix.domain.features.offer.configurator.rooms.GetAvailableRoomsUseCase;
import pl.tallatix.domain.features.offer.configurator.schedule.GetPaymentScheduleUseCase;
import pl.tallatix.domain.features.offer.share.ShareOfferUseCase;
import pl.tallatix.domain.features.reservation.snapshot.GetReservationSnapshotUseCase;
import pl.tallatix.ui.analytics.WAKAnalytics;
import pl.tallatix.ui.features.offer.OfferProductsHelper;
import pl.tallatix.ui.navigation.MainNavigationDispatcher;
import pl.tallatix.ui.utils.CopyManager;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class OfferConfiguratorViewModel_Factory implements Factory<OfferConfiguratorViewModel> {
  /**
   * Provides the first constructor argument and is resolved on each get call, so every new view
   * model receives the handle current at that moment.
   */
  private final Provider<SavedStateHandle> stateProvider;

  /**
   * Passed second. This is one of the configurator-only dependencies that OfferViewModel_Factory
   * does not take.
   */
  private final Provider<GetAvailableRoomsUseCase> getAvailableRoomsUseCaseProvider;

  private final Provider<GetOfferConfiguratorFiltersUseCase> getOfferConfiguratorFiltersUseCaseProvider;

  /**
   * Positions four, five, nine and ten hold the product, parking, luggage and other-product price
   * use cases. Each has its own type, so a misordering fails to compile.
   */
  private final Provider<GetOfferConfiguratorProductsUseCase> getOfferConfiguratorProductsUseCaseProvider;

  private final Provider<GetOfferParkingPriceUseCase> getOfferParkingPriceUseCaseProvider;

  /**
   * Passed sixth. OfferViewModel_Factory passes the same type second.
   */
  private final Provider<GetOfferBasicUseCase> getOfferBasicUseCaseProvider;

  private final Provider<GetPaymentScheduleUseCase> getPaymentScheduleUseCaseProvider;

  /**
   * Typed as CheckOfferPriceUseCase despite its name, and passed eighth to the constructor
   * parameter checkRoomPriceUseCase.
   */
  private final Provider<CheckOfferPriceUseCase> checkRoomPriceUseCaseProvider;

  private final Provider<GetOfferLuggagePriceUseCase> getOfferLuggagePriceUseCaseProvider;

  private final Provider<GetOfferOtherProductPriceUseCase> getOfferOtherProductPriceUseCaseProvider;

  /**
   * Passed eleventh. This is the only reservation-domain dependency among these providers.
   */
  private final Provider<GetReservationSnapshotUseCase> getReservationSnapshotUseCaseProvider;

  /**
   * Positions twelve and thirteen match OfferViewModel_Factory's two alternative checks, in the
   * same relative order.
   */
  private final Provider<CheckAlternativeVariantUseCase> checkAlternativeVariantUseCaseProvider;

  private final Provider<CheckIfAnyAlternativeProviderAvailableUseCase> checkIfAnyAlternativeProviderAvailableUseCaseProvider;

  private final Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider;

  private final Provider<ErrorDetailsProvider> errorDetailsProviderProvider;

  /**
   * Typed as WAKAnalytics and passed sixteenth, to the constructor parameter named analytics.
   */
  private final Provider<WAKAnalytics> analyticsProvider;

  private final Provider<ShareOfferUseCase> shareOfferUseCaseProvider;

  /**
   * Passed eighteenth. This dependency is not taken by OfferViewModel_Factory.
   */
  private final Provider<CopyManager> copyManagerProvider;

  /**
   * Typed by the OfferProductsHelper interface and passed last, so whichever implementation is
   * bound to that interface arrives here.
   */
  private final Provider<OfferProductsHelper> offerProductsHelperProvider;

  /**
   * Stores the providers without calling them, so creating the factory builds no dependencies.
   */
  public OfferConfiguratorViewModel_Factory(Provider<SavedStateHandle> stateProvider, Provider<GetAvailableRoomsUseCase> getAvailableRoomsUseCaseProvider, Provider<GetOfferConfiguratorFiltersUseCase> getOfferConfiguratorFiltersUseCaseProvider, Provider<GetOfferConfiguratorProductsUseCase> getOfferConfiguratorProductsUseCaseProvider, Provider<GetOfferParkingPriceUseCase> getOfferParkingPriceUseCaseProvider, Provider<GetOfferBasicUseCase> getOfferBasicUseCaseProvider, Provider<GetPaymentScheduleUseCase> getPaymentScheduleUseCaseProvider, Provider<CheckOfferPriceUseCase> checkRoomPriceUseCaseProvider, Provider<GetOfferLuggagePriceUseCase> getOfferLuggagePriceUseCaseProvider, Provider<GetOfferOtherProductPriceUseCase> getOfferOtherProductPriceUseCaseProvider, Provider<GetReservationSnapshotUseCase> getReservationSnapshotUseCaseProvider, Provider<CheckAlternativeVariantUseCase> checkAlternativeVariantUseCaseProvider, Provider<CheckIfAnyAlternativeProviderAvailableUseCase> checkIfAnyAlternativeProviderAvailableUseCaseProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider, Provider<WAKAnalytics> analyticsProvider, Provider<ShareOfferUseCase> shareOfferUseCaseProvider, Provider<CopyManager> copyManagerProvider, Provider<OfferProductsHelper> offerProductsHelperProvider) {
    this.stateProvider = stateProvider;
    this.getAvailableRoomsUseCaseProvider = getAvailableRoomsUseCaseProvider;
    this.getOfferConfiguratorFiltersUseCaseProvider = getOfferConfiguratorFiltersUseCaseProvider;
    this.getOfferConfiguratorProductsUseCaseProvider = getOfferConfiguratorProductsUseCaseProvider;
    this.getOfferParkingPriceUseCaseProvider = getOfferParkingPriceUseCaseProvider;
    this.getOfferBasicUseCaseProvider = getOfferBasicUseCaseProvider;
    this.getPaymentScheduleUseCaseProvider = getPaymentScheduleUseCaseProvider;
    this.checkRoomPriceUseCaseProvider = checkRoomPriceUseCaseProvider;
    this.getOfferLuggagePriceUseCaseProvider = getOfferLuggagePriceUseCaseProvider;
    this.getOfferOtherProductPriceUseCaseProvider = getOfferOtherProductPriceUseCaseProvider;
    this.getReservationSnapshotUseCaseProvider = getReservationSnapshotUseCaseProvider;
    this.checkAlternativeVariantUseCaseProvider = checkAlternativeVariantUseCaseProvider;
    this.checkIfAnyAlternativeProviderAvailableUseCaseProvider = checkIfAnyAlternativeProviderAvailableUseCaseProvider;
    this.mainNavigationDispatcherProvider = mainNavigationDispatcherProvider;
    this.errorDetailsProviderProvider = errorDetailsProviderProvider;
    this.analyticsProvider = analyticsProvider;
    this.shareOfferUseCaseProvider = shareOfferUseCaseProvider;
    this.copyManagerProvider = copyManagerProvider;
    this.offerProductsHelperProvider = offerProductsHelperProvider;
  }

  @Override
  public final OfferConfiguratorViewModel get() {
    // Every provider in the list is queried on each call. If any provider throws, no view model is
    // produced and values fetched earlier are discarded.
    return newInstance(stateProvider.get(), getAvailableRoomsUseCaseProvider.get(), getOfferConfiguratorFiltersUseCaseProvider.get(), getOfferConfiguratorProductsUseCaseProvider.get(), getOfferParkingPriceUseCaseProvider.get(), getOfferBasicUseCaseProvider.get(), getPaymentScheduleUseCaseProvider.get(), checkRoomPriceUseCaseProvider.get(), getOfferLuggagePriceUseCaseProvider.get(), getOfferOtherProductPriceUseCaseProvider.get(), getReservationSnapshotUseCaseProvider.get(), checkAlternativeVariantUseCaseProvider.get(), checkIfAnyAlternativeProviderAvailableUseCaseProvider.get(), mainNavigationDispatcherProvider.get(), errorDetailsProviderProvider.get(), analyticsProvider.get(), shareOfferUseCaseProvider.get(), copyManagerProvider.get(), offerProductsHelperProvider.get());
  }

  /**
   * Takes the same nineteen providers in constructor order and returns a new factory each call.
   */
  public static OfferConfiguratorViewModel_Factory create(Provider<SavedStateHandle> stateProvider, Provider<GetAvailableRoomsUseCase> getAvailableRoomsUseCaseProvider, Provider<GetOfferConfiguratorFiltersUseCase> getOfferConfiguratorFiltersUseCaseProvider, Provider<GetOfferConfiguratorProductsUseCase> getOfferConfiguratorProductsUseCaseProvider, Provider<GetOfferParkingPriceUseCase> getOfferParkingPriceUseCaseProvider, Provider<GetOfferBasicUseCase> getOfferBasicUseCaseProvider, Provider<GetPaymentScheduleUseCase> getPaymentScheduleUseCaseProvider, Provider<CheckOfferPriceUseCase> checkRoomPriceUseCaseProvider, Provider<GetOfferLuggagePriceUseCase> getOfferLuggagePriceUseCaseProvider, Provider<GetOfferOtherProductPriceUseCase> getOfferOtherProductPriceUseCaseProvider, Provider<GetReservationSnapshotUseCase> getReservationSnapshotUseCaseProvider, Provider<CheckAlternativeVariantUseCase> checkAlternativeVariantUseCaseProvider, Provider<CheckIfAnyAlternativeProviderAvailableUseCase> checkIfAnyAlternativeProviderAvailableUseCaseProvider, Provider<MainNavigationDispatcher> mainNavigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider, Provider<WAKAnalytics> analyticsProvider, Provider<ShareOfferUseCase> shareOfferUseCaseProvider, Provider<CopyManager> copyManagerProvider, Provider<OfferProductsHelper> offerProductsHelperProvider) {
    return new OfferConfiguratorViewModel_Factory(stateProvider, getAvailableRoomsUseCaseProvider, getOfferConfiguratorFiltersUseCaseProvider, getOfferConfiguratorProductsUseCaseProvider, getOfferParkingPriceUseCaseProvider, getOfferBasicUseCaseProvider, getPaymentScheduleUseCaseProvider, checkRoomPriceUseCaseProvider, getOfferLuggagePriceUseCaseProvider, getOfferOtherProductPriceUseCaseProvider, getReservationSnapshotUseCaseProvider, checkAlternativeVariantUseCaseProvider, checkIfAnyAlternativeProviderAvailableUseCaseProvider, mainNavigationDispatcherProvider, errorDetailsProviderProvider, analyticsProvider, shareOfferUseCaseProvider, copyManagerProvider, offerProductsHelperProvider);
  }

  /**
   * All nineteen parameter types are distinct, so callers that misorder arguments get a compile
   * error. No providers are used here.
   */
  public static OfferConfiguratorViewModel newInstance(SavedStateHandle state, GetAvailableRoomsUseCase getAvailableRoomsUseCase, GetOfferConfiguratorFiltersUseCase getOfferConfiguratorFiltersUseCase, GetOfferConfiguratorProductsUseCase getOfferConfiguratorProductsUseCase, GetOfferParkingPriceUseCase getOfferParkingPriceUseCase, GetOfferBasicUseCase getOfferBasicUseCase, GetPaymentScheduleUseCase getPaymentScheduleUseCase, CheckOfferPriceUseCase checkRoomPriceUseCase, GetOfferLuggagePriceUseCase getOfferLuggagePriceUseCase, GetOfferOtherProductPriceUseCase getOfferOtherProductPriceUseCase, GetReservationSnapshotUseCase getReservationSnapshotUseCase, CheckAlternativeVariantUseCase checkAlternativeVariantUseCase, CheckIfAnyAlternativeProviderAvailableUseCase checkIfAnyAlternativeProviderAvailableUseCase, MainNavigationDispatcher mainNavigationDispatcher, ErrorDetailsProvider errorDetailsProvider, WAKAnalytics analytics, ShareOfferUseCase shareOfferUseCase, CopyManager copyManager, OfferProductsHelper offerProductsHelper) {
    return new OfferConfiguratorViewModel(state, getAvailableRoomsUseCase, getOfferConfiguratorFiltersUseCase, getOfferConfiguratorProductsUseCase, getOfferParkingPriceUseCase, getOfferBasicUseCase, getPaymentScheduleUseCase, checkRoomPriceUseCase, getOfferLuggagePriceUseCase, getOfferOtherProductPriceUseCase, getReservationSnapshotUseCase, checkAlternativeVariantUseCase, checkIfAnyAlternativeProviderAvailableUseCase, mainNavigationDispatcher, errorDetailsProvider, analytics, shareOfferUseCase, copyManager, offerProductsHelper);
  }
}
