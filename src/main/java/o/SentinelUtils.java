/*
 * Shared helpers: a unique sentinel object for identity comparison, a bounds check that throws
 * IndexOutOfBoundsException with a message like "index (5) is out of bound of [0, 3)", and a
 * thrower for modifications made through an iterator.
 */
package o;

public final class SentinelUtils {
	private static final Object SENTINEL;
	
	static {SENTINEL = new Object();}
	
	public static final Object getSentinel(){return SENTINEL;}
	
	public static final void checkIndex(int index, int size){
		
		if(index >= 0 && index < size){
		}else{
			java.lang.StringBuilder message = new java.lang.StringBuilder("index (");
			message.append(index);
			message.append(") is out of bound of [0, ");
			message.append(size);
			message.append(')');
			throw new IndexOutOfBoundsException(message.toString());
		}
	}
	
	public static final Void throwUnsupportedModification(){
		String message = "Cannot modify a state list through an iterator";
		throw new IllegalStateException(message);
	}
}
