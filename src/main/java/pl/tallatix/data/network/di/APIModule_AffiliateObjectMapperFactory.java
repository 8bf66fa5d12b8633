/*
 * Exposes APIModule.affiliateObjectMapper() to Dagger as an ObjectMapper factory, unlike
 * APIModule_ApiObjectMapperFactory, which builds its mapper inline.
 */
package pl.tallatix.data.network.di;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class APIModule_AffiliateObjectMapperFactory implements Factory<ObjectMapper> {
  private final APIModule module;

  public APIModule_AffiliateObjectMapperFactory(APIModule module) {
    this.module = module;
  }

  @Override
  public final ObjectMapper get() {
    // Every call goes back to the module method, so whether the same mapper is returned depends on
    // that method.
    return affiliateObjectMapper(module);
  }

  public static APIModule_AffiliateObjectMapperFactory create(APIModule module) {
    return new APIModule_AffiliateObjectMapperFactory(module);
  }

  public static ObjectMapper affiliateObjectMapper(APIModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.affiliateObjectMapper());
  }
}
