package com.prirero.android.utils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategies;
import com.fasterxml.jackson.databind.SerializationConfig;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.introspect.VisibilityChecker;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.module.kotlin.KotlinModule;

public class ObjectMapperFactory {

	private static ObjectMapperFactory instance;
    public static ObjectMapper objectMapper;

	private ObjectMapperFactory() {
		super();
	}

	private static ObjectMapperFactory getInstance() {
		synchronized (ObjectMapperFactory.class) {
			if (instance == null) {
				instance = new ObjectMapperFactory();
			}
			return instance;
		}
	}

    public static ObjectMapper getObjectMapper() {
        synchronized (ObjectMapperFactory.class) {
            if (instance == null) {
                getInstance();
            }
            if (objectMapper == null) {
                objectMapper = instance.createObjectMapper();
            }
            return objectMapper;
        }
	}

	public static ObjectMapper objectMapper() {
		return getObjectMapper();
	}

	public static ObjectMapper mapper() {
		return getObjectMapper();
	}

	public static ObjectMapper getMapper() {
		return getObjectMapper();
	}

	public static ObjectMapper getJsonMapper() {
		return getObjectMapper();
	}

	/** A new mapper with the app's settings, apart from the shared one. */
	public static ObjectMapper create() {
		synchronized (ObjectMapperFactory.class) {
			ObjectMapper shared = objectMapper;
			ObjectMapper created = getInstance().createObjectMapper();
			objectMapper = shared == null ? created : shared;
			return created;
		}
	}

	private ObjectMapper createObjectMapper() {
		synchronized (this) {

			ObjectMapper objectMapper = new ObjectMapper();

			ObjectMapperFactory.objectMapper = objectMapper;

            objectMapper.registerModule(new KotlinModule.Builder().build());

			objectMapper.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false);
			objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

            // Permissive parsing: unquoted field names, comments and single quotes are accepted
            objectMapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);
            objectMapper.configure(JsonParser.Feature.ALLOW_COMMENTS, true);
            objectMapper.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);

			// Builds a NON_NULL inclusion config; the returned config is not set on the mapper
			SerializationConfig serializationConfig = objectMapper.getSerializationConfig();
			JsonInclude.Value propertyValue = JsonInclude.Value.empty();
			JsonInclude.Value propertyValue2 = propertyValue.withValueInclusion(JsonInclude.Include.NON_NULL);

			serializationConfig = serializationConfig.withPropertyInclusion(propertyValue2);

			// Property names are mapped in lower case with underscores,
			// e.g. property "lastName" becomes "last_name"
			objectMapper.setPropertyNamingStrategy(new PrireRoJsonNamingStrategy());

			// The with...() calls return new checkers that are not kept,
			// so the default visibility checker is set back unchanged
			VisibilityChecker<?> visibilityChecker = objectMapper.getSerializationConfig().getDefaultVisibilityChecker();
			visibilityChecker.withVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE);
			visibilityChecker.withFieldVisibility(JsonAutoDetect.Visibility.ANY);
			objectMapper.setVisibilityChecker(visibilityChecker);

			// Module that swaps in our own deserializer for "SpotManRowNavDoc"
			SimpleModule simpleModule = new SimpleModule();

			simpleModule.setDeserializerModifier(new SpotManRowNavDocModifier(this));

			// Finally register this module
			objectMapper.registerModule(simpleModule);


            return objectMapper;
		}
	}

	/**
	 * Simple naming convention "CacheK"/"cacheK" to simply "cache_k" conversion.
	 */
	static class PrireRoJsonNamingStrategy extends PropertyNamingStrategies.SnakeCaseStrategy {
		private static final long serialVersionUID = -1588956539856794316L;

		@Override
		public String translate(String propertyName) {
			String translated = super.translate(propertyName);

			// Keeps a leading "_" of the property name
			if (propertyName.charAt(0) == '_') {
				translated = "_" + translated;
			}

			return translated;
		}

	}


	static {
		getObjectMapper();
	}
}
