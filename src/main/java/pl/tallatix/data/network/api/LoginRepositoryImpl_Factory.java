package pl.tallatix.data.network.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for LoginRepositoryImpl; the graph calls get() per instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginRepositoryImpl_Factory implements Factory<LoginRepositoryImpl> {
  @Override
  public final LoginRepositoryImpl get() {
    throw null;
  }
}
