/*
 * Wraps another Jackson deserializer for SpotManRowNavDoc and casts its result to that type. An
 * IOException during parsing is logged, and null is returned instead of failing the whole read.
 * Resolution is passed straight through to the wrapped deserializer.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.deser.ResolvableDeserializer;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

import common.ErrorReporter;

public class SpotManRowNavDocDeserializer extends StdDeserializer<SpotManRowNavDoc> implements ResolvableDeserializer {
	protected static final String TAG = SpotManRowNavDocDeserializer.class.getSimpleName();

	private static final long serialVersionUID = 7923585097068641765L;

	private final JsonDeserializer<?> wrappedDeserializer;

	@SuppressWarnings("unchecked")
	public SpotManRowNavDocDeserializer(JsonDeserializer<?> wrappedDeserializer) {
		super(SpotManRowNavDoc.class);
		this.wrappedDeserializer = wrappedDeserializer;
	}

	@Override
	public SpotManRowNavDoc deserialize(JsonParser parser, DeserializationContext ctxt) {
		// Stays null when the wrapped deserializer throws, so callers must handle a null row.
		SpotManRowNavDoc spotManRowNavDoc = null;

		try {
			spotManRowNavDoc = (SpotManRowNavDoc) this.wrappedDeserializer.deserialize(parser, ctxt);
		} catch (IOException e) {
			ErrorReporter.logException(e);
		}

		return spotManRowNavDoc;
	}

	/**
	 * The wrapped deserializer must implement ResolvableDeserializer, otherwise the cast below
	 * throws ClassCastException.
	 */
	@Override
	public void resolve(DeserializationContext ctxt) throws JsonMappingException {
		((ResolvableDeserializer) this.wrappedDeserializer).resolve(ctxt);
	}
}
