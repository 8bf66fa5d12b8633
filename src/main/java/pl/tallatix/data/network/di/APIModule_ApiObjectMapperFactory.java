package pl.tallatix.data.network.di;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.cfg.MapperConfigBase;
import com.fasterxml.jackson.module.kotlin.ExtensionsKt;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class APIModule_ApiObjectMapperFactory implements Factory<ObjectMapper> {
  /**
   * Builds the API mapper, tolerant of JSON fields and enum values it does not know.
   */
  public static ObjectMapper apiObjectMapper(APIModule instance) {
    // rejects a null module
    instance.getClass();
    ObjectMapper mapper = new ObjectMapper();
    mapper.i(ExtensionsKt.b());
    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    // An enum string with no matching constant becomes null, so enum fields must accept null.
    mapper.configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true);
    // default property inclusion
    JsonInclude.Value value = JsonInclude.Value.E;
    mapper.C.B = value;
    // enable case-insensitive enums on the deserialization config only
    DeserializationConfig config = mapper.H;
    MapperConfigBase base = config;
    MapperFeature feature = MapperFeature.ACCEPT_CASE_INSENSITIVE_ENUMS;
    long features = base.A;
    // Config is rebuilt only when the OR adds a bit: 0b0100 | 0b0001 = 0b0101 differs, so rebuilt;
    // 0b0101 | 0b0001 is unchanged, so kept.
    long updatedFeatures = feature.B | features;
    mapper.H = (DeserializationConfig) (updatedFeatures != features ? config.s(updatedFeatures) : base);
    return mapper;
  }

  @Override
  public final ObjectMapper get() {
    apiObjectMapper(null);
    throw null;
  }
}
