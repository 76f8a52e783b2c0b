package o;

public final class ValueHolder {
	/**
	 * Not final, so the value can be replaced after construction.
	 */
	Object value;
	
	public ValueHolder(Object value){
		this.value = value;
	}
}
