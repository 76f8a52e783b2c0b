/*
 * Contract for a typed value with a reported size that can be recycled.
 */
package o;

public interface Resource<Z>
{
    Class<Z> getResourceClass();
    
    Z get();
    
    int getSize();
    
    void recycle();
}
