package o;

public final class ObjectHolder {
	/**
	 * Not final, so the value can be replaced after construction.
	 */
	Object value;
	
	public ObjectHolder(Object value){
		this.value = value;
	}
}
