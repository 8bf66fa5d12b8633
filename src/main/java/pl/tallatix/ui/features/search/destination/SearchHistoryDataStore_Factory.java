package pl.tallatix.ui.features.search.destination;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory for SearchHistoryDataStore. The metadata annotations carry no scope or qualifier
 * values.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchHistoryDataStore_Factory implements Factory<SearchHistoryDataStore> {
  @Override
  public final SearchHistoryDataStore get() {
    throw null;
  }
}
