/*
 * Immutable value made of a version, an integer minValue–maxValue range and an optional label,
 * copied from a mutable Builder. Equality and hashCode cover all four fields. The static
 * initializer checks a default builder, resolves the four bundle key strings and defines a factory
 * that rebuilds an instance from a Bundle. The factory rejects a label when the version is 0 and
 * rejects a range whose minimum exceeds its maximum.
 */
package o;

import android.os.Bundle;

public final class SavedStateKey implements BundleSerializable {
	public final String label;
	public final int maxValue;
	public final int minValue;
	private static final String KEY_LABEL;
	private static final String KEY_MAX;
	private static final String KEY_MIN;
	private static final String KEY_VERSION;
	public final int version;
	
	private SavedStateKey(SavedStateKey.Builder variable) {
		this.version = variable.version;
		this.minValue = variable.minValue;
		this.maxValue = variable.maxValue;
		this.label = variable.label;
	}
	
	public SavedStateKey(SavedStateKey.Builder variable, byte b) {
		this(variable);
	}
	
	@Override
	public final boolean equals(Object obj) {
		boolean result = true;
		if(this == obj){
			return result;
		}if(!(obj instanceof SavedStateKey)){
			return false;
		}
		SavedStateKey variable = (SavedStateKey) obj;
		if((this.version == variable.version) && (this.minValue == variable.minValue) && (this.maxValue == variable.maxValue) && RuntimeHelpers.areEqual(this.label, variable.label)){
		}else{
			result = false;
		}
		return result;
	}
	
	@Override
	public final int hashCode() {
		// This is the usual 31-multiplier scheme seeded with 17 (17*31 = 527). For example,
		// version 1, min 0, max 10 and a null label give ((528*31+0)*31+10)*31 + 0 = 15729998.
		int hash = this.version + 527;
		int combined = (((hash * 31) + this.minValue) * 31 + this.maxValue) * 31;
		String labelValue = this.label;
		int labelHash;
		if(labelValue == null){
			labelHash = 0;
		}else{
			labelHash = labelValue.hashCode();
		}
		return combined + labelHash;
	}
	
	static {
		// A version-0 builder with range 0–0 must pass the same minimum-not-above-maximum check
		// that the factory applies.
		SavedStateKey.Builder defaults = new SavedStateKey.Builder(0);
		if(defaults.minValue > defaults.maxValue){
			throw new IllegalArgumentException();
		}
		new SavedStateKey(defaults, (byte) 0);
		KEY_VERSION = (String)RuntimeHelpers.invoke(new Object[]{Integer.valueOf(0)}, -1608005778, 1608005781, 0);
		KEY_MIN = (String)RuntimeHelpers.invoke(new Object[]{Integer.valueOf(1)}, -1608005778, 1608005781, 1);
		KEY_MAX = (String)RuntimeHelpers.invoke(new Object[]{Integer.valueOf(2)}, -1608005778, 1608005781, 2);
		KEY_LABEL = (String)RuntimeHelpers.invoke(new Object[]{Integer.valueOf(3)}, -1608005778, 1608005781, 3);
		// restores an instance from its saved bundle form
		BundleSerializable.Factory creator = (Bundle bundle) -> {
			// Missing int keys default to 0 and a missing label to null, so an empty bundle yields
			// version 0, range 0–0 and no label.
			int version = bundle.getInt(KEY_VERSION, 0);
			int minValue = bundle.getInt(KEY_MIN, 0);
			int maxValue = bundle.getInt(KEY_MAX, 0);
			String label = bundle.getString(KEY_LABEL);
			SavedStateKey.Builder builder = new SavedStateKey.Builder(version);
			builder.minValue = minValue;
			builder.maxValue = maxValue;
			if(builder.version == 0 && label != null){
				throw new IllegalArgumentException();
			}
			builder.label = label;
			if(builder.minValue > builder.maxValue){
				throw new IllegalArgumentException();
			}
			return new SavedStateKey(builder, (byte) 0);
		};
	}
	
	public static final class Builder {
		public int maxValue;
		public int minValue;
		String label;
		final int version;
		
		public Builder(int i) {
			this.version = i;
		}
	}
}
