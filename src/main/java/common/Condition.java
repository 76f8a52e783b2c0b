package common;

/** Whether an item passes a FilterStage. */
public interface Condition<T> {
    boolean test(T item);
}
