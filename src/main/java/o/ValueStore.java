/*
 * Keyed value store contract: register value providers under a key, consume stored values by key,
 * and export everything as a map of lists.
 */
package o;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public interface ValueStore {
	public boolean canBeSaved(Object value);
	
	public Object consumeValue(String key);
	
	public Registration registerProvider(String key, Function0<? extends Object> valueProvider);
	
	public Map<String, java.util.List<Object>> valuesMap();
	
	public interface Registration {
		public void unregister();
	}
}
