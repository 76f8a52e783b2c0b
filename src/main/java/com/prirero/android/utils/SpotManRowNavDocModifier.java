package com.prirero.android.utils;

import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier;
import com.prirero.android.models.SpotManRowNavDoc;
import com.prirero.android.models.SpotManRowNavDocDeserializer;

/**
 * Swaps in the custom deserializer for SpotManRowNavDoc.
 */
final class SpotManRowNavDocModifier extends BeanDeserializerModifier {

    private ObjectMapperFactory factory;

    SpotManRowNavDocModifier(final ObjectMapperFactory argFactory) {
        factory = argFactory;
    }

	@Override
	public final JsonDeserializer<?> modifyDeserializer(final DeserializationConfig config, final BeanDescription beanDesc, final JsonDeserializer<?> deserializer) {

		// We only want to override "SpotManRowNavDoc"
		if (beanDesc.getBeanClass() == SpotManRowNavDoc.class) {
			return new SpotManRowNavDocDeserializer(deserializer);
		}

		// Otherwise let the def. impl. handle the JSON parsing
		return deserializer;
	}
}
