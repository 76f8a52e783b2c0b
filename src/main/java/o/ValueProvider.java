/*
 * Stateless abstract base declaring mode, activity, enabled, count, index lookup, iteration and
 * size queries for subclasses to supply.
 */
package o;

public abstract class ValueProvider{
	public abstract int getMode(float x, ValueList<Float> y, float center);
    public abstract int getMode();
    public abstract boolean isActive() ;
    public abstract boolean isEnabled();
    public abstract int getCount();
    public abstract int getIndex(int value);
    public abstract ValueIterator getIterator();
    public abstract int getSize();
}
