/*
 * Builds SearchHistoryDataStore objects around a preferences DataStore taken from a single
 * provider. Each get asks the provider again and always constructs a new SearchHistoryDataStore,
 * so any sharing of the underlying DataStore comes from the provider's scope.
 */
package pl.tallatix.ui.features.search.destination;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchHistoryDataStore_Factory implements Factory<SearchHistoryDataStore> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public SearchHistoryDataStore_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public final SearchHistoryDataStore get() {
    // If the provider throws, no store object is created.
    return newInstance(dataStoreProvider.get());
  }

  public static SearchHistoryDataStore_Factory create(Provider<DataStore<Preferences>> dataStoreProvider) {
    return new SearchHistoryDataStore_Factory(dataStoreProvider);
  }

  public static SearchHistoryDataStore newInstance(DataStore<Preferences> dataStore) {
    return new SearchHistoryDataStore(dataStore);
  }
}
