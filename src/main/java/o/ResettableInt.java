/*
 * Abstract holder of a public int that reset returns to zero.
 */
package o;

public abstract class ResettableInt {

    public int value;

    public void reset() {
        this.value = 0;
    }
}
