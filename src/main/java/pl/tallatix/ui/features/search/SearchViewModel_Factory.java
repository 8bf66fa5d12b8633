/*
 * Builds SearchViewModel instances from fourteen providers. The providers are given once through
 * the constructor or create and are kept in final fields. Each get asks every provider for a value
 * in declaration order and hands the values to newInstance, which always constructs a new
 * SearchViewModel. The factory caches nothing, so whether two view models share a use case, the
 * history store or the analytics object depends entirely on how each provider is scoped.
 */
package pl.tallatix.ui.features.search;

import androidx.lifecycle.SavedStateHandle;
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider;
import pl.tallatix.domain.features.search.autcomplete.GetSearchAutocompleteUseCase;
import pl.tallatix.domain.features.search.citites.GetSearchCitiesUseCase;
import pl.tallatix.domain.features.search.config.GetSearchConfigUseCase;
import pl.tallatix.domain.features.search.config.SaveSearchConfigUseCase;
import pl.tallatix.domain.features.search.countries.GetSearchCountriesUseCase;
import pl.tallatix.domain.features.search.departures.GetSearchDeparturesUseCase;
import pl.tallatix.domain.features.search.metadata.GetOfferSearchUseCase;
import pl.tallatix.domain.features.search.participants.GetSearchParticipantsUseCase;
import pl.tallatix.domain.features.search.regions.GetSearchRegionsUseCase;
import pl.tallatix.ui.analytics.WAKAnalytics;
import pl.tallatix.ui.features.search.destination.SearchHistoryDataStore;
import pl.tallatix.ui.navigation.MainNavigationDispatcher;
import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  /**
   * Supplies the first constructor argument. The handle is whatever this provider yields at the
   * moment get is called.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<MainNavigationDispatcher> navigationDispatcherProvider;

  private final Provider<ErrorDetailsProvider> errorDetailsProviderProvider;

  /**
   * This field and the next five supply the six Get…UseCase arguments, which sit in positions four
   * to nine of the view model constructor.
   */
  private final Provider<GetSearchParticipantsUseCase> participantsUseCaseProvider;

  private final Provider<GetSearchDeparturesUseCase> departuresUseCaseProvider;

  private final Provider<GetSearchCountriesUseCase> countriesUseCaseProvider;

  private final Provider<GetSearchRegionsUseCase> regionsUseCaseProvider;

  private final Provider<GetSearchCitiesUseCase> citiesUseCaseProvider;

  private final Provider<GetOfferSearchUseCase> offerSearchUseCaseProvider;

  private final Provider<GetSearchAutocompleteUseCase> autocompleteUseCaseProvider;

  /**
   * The data store, the two config use cases and analytics fill the last four constructor
   * positions, in this field order.
   */
  private final Provider<SearchHistoryDataStore> searchHistoryDataStoreProvider;

  private final Provider<GetSearchConfigUseCase> searchConfigUseCaseProvider;

  private final Provider<SaveSearchConfigUseCase> saveSearchConfigUseCaseProvider;

  private final Provider<WAKAnalytics> analyticsProvider;

  /**
   * Stores the providers without calling them, so constructing the factory triggers no dependency
   * creation. The parameter order is the same as in create and newInstance.
   */
  public SearchViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider, Provider<MainNavigationDispatcher> navigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider, Provider<GetSearchParticipantsUseCase> participantsUseCaseProvider, Provider<GetSearchDeparturesUseCase> departuresUseCaseProvider, Provider<GetSearchCountriesUseCase> countriesUseCaseProvider, Provider<GetSearchRegionsUseCase> regionsUseCaseProvider, Provider<GetSearchCitiesUseCase> citiesUseCaseProvider, Provider<GetOfferSearchUseCase> offerSearchUseCaseProvider, Provider<GetSearchAutocompleteUseCase> autocompleteUseCaseProvider, Provider<SearchHistoryDataStore> searchHistoryDataStoreProvider, Provider<GetSearchConfigUseCase> searchConfigUseCaseProvider, Provider<SaveSearchConfigUseCase> saveSearchConfigUseCaseProvider, Provider<WAKAnalytics> analyticsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navigationDispatcherProvider = navigationDispatcherProvider;
    this.errorDetailsProviderProvider = errorDetailsProviderProvider;
    this.participantsUseCaseProvider = participantsUseCaseProvider;
    this.departuresUseCaseProvider = departuresUseCaseProvider;
    this.countriesUseCaseProvider = countriesUseCaseProvider;
    this.regionsUseCaseProvider = regionsUseCaseProvider;
    this.citiesUseCaseProvider = citiesUseCaseProvider;
    this.offerSearchUseCaseProvider = offerSearchUseCaseProvider;
    this.autocompleteUseCaseProvider = autocompleteUseCaseProvider;
    this.searchHistoryDataStoreProvider = searchHistoryDataStoreProvider;
    this.searchConfigUseCaseProvider = searchConfigUseCaseProvider;
    this.saveSearchConfigUseCaseProvider = saveSearchConfigUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final SearchViewModel get() {
    // Java evaluates these fourteen calls left to right, from savedStateHandleProvider through
    // analyticsProvider. If any provider throws, the later providers are not called and no view
    // model is returned. A second get call repeats all fourteen lookups and returns a distinct
    // instance.
    return newInstance(savedStateHandleProvider.get(), navigationDispatcherProvider.get(), errorDetailsProviderProvider.get(), participantsUseCaseProvider.get(), departuresUseCaseProvider.get(), countriesUseCaseProvider.get(), regionsUseCaseProvider.get(), citiesUseCaseProvider.get(), offerSearchUseCaseProvider.get(), autocompleteUseCaseProvider.get(), searchHistoryDataStoreProvider.get(), searchConfigUseCaseProvider.get(), saveSearchConfigUseCaseProvider.get(), analyticsProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same fourteen providers in the same order. It
   * returns a new factory on each call.
   */
  public static SearchViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider, Provider<MainNavigationDispatcher> navigationDispatcherProvider, Provider<ErrorDetailsProvider> errorDetailsProviderProvider, Provider<GetSearchParticipantsUseCase> participantsUseCaseProvider, Provider<GetSearchDeparturesUseCase> departuresUseCaseProvider, Provider<GetSearchCountriesUseCase> countriesUseCaseProvider, Provider<GetSearchRegionsUseCase> regionsUseCaseProvider, Provider<GetSearchCitiesUseCase> citiesUseCaseProvider, Provider<GetOfferSearchUseCase> offerSearchUseCaseProvider, Provider<GetSearchAutocompleteUseCase> autocompleteUseCaseProvider, Provider<SearchHistoryDataStore> searchHistoryDataStoreProvider, Provider<GetSearchConfigUseCase> searchConfigUseCaseProvider, Provider<SaveSearchConfigUseCase> saveSearchConfigUseCaseProvider, Provider<WAKAnalytics> analyticsProvider) {
    return new SearchViewModel_Factory(savedStateHandleProvider, navigationDispatcherProvider, errorDetailsProviderProvider, participantsUseCaseProvider, departuresUseCaseProvider, countriesUseCaseProvider, regionsUseCaseProvider, citiesUseCaseProvider, offerSearchUseCaseProvider, autocompleteUseCaseProvider, searchHistoryDataStoreProvider, searchConfigUseCaseProvider, saveSearchConfigUseCaseProvider, analyticsProvider);
  }

  /**
   * Builds a SearchViewModel directly from ready instances, skipping the providers. The arguments
   * are passed through unchanged in the constructor's order, so swapping two parameters of the
   * same type here would compile but misroute them.
   */
  public static SearchViewModel newInstance(SavedStateHandle savedStateHandle, MainNavigationDispatcher navigationDispatcher, ErrorDetailsProvider errorDetailsProvider, GetSearchParticipantsUseCase participantsUseCase, GetSearchDeparturesUseCase departuresUseCase, GetSearchCountriesUseCase countriesUseCase, GetSearchRegionsUseCase regionsUseCase, GetSearchCitiesUseCase citiesUseCase, GetOfferSearchUseCase offerSearchUseCase, GetSearchAutocompleteUseCase autocompleteUseCase, SearchHistoryDataStore searchHistoryDataStore, GetSearchConfigUseCase searchConfigUseCase, SaveSearchConfigUseCase saveSearchConfigUseCase, WAKAnalytics analytics) {
    return new SearchViewModel(savedStateHandle, navigationDispatcher, errorDetailsProvider, participantsUseCase, departuresUseCase, countriesUseCase, regionsUseCase, citiesUseCase, offerSearchUseCase, autocompleteUseCase, searchHistoryDataStore, searchConfigUseCase, saveSearchConfigUseCase, analytics);
  }
}
