/*
 * Holds a Callback that supplies OperationList operations from a kind, position, count and
 * payload, and takes them back through recycle.
 */
package o;

final class ResourceEventPlan {
    final Callback planner;

    interface Callback {
        OperationList.Operation obtain(int kind, int position, int count, Object payload);

        void recycle(OperationList.Operation operation);
    }

    ResourceEventPlan(Callback callback) {
        this.planner = callback;
    }
}
