package pl.tallatix.data.network.di;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the affiliate ObjectMapper, separate from the main API mapper.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class APIModule_AffiliateObjectMapperFactory implements Factory<ObjectMapper> {
  @Override
  public final ObjectMapper get() {
    throw null;
  }
}
