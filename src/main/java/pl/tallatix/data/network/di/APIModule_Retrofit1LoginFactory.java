package pl.tallatix.data.network.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

/**
 * Dagger factory for the Retrofit instance used for login calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class APIModule_Retrofit1LoginFactory implements Factory<Retrofit> {
  @Override
  public final Retrofit get() {
    throw null;
  }
}
