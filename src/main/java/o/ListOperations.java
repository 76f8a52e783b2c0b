/*
 * Freezes or merges List-typed fields of message objects, addressed by raw field offset through
 * UnsafeFieldAccess. Two shared singletons pick the strategy: unmodifiable() handles fields that
 * may hold any java.util.List, including read-only wrappers, ViewableList and
 * FieldLists.FieldList, while mutable() expects the field to hold a FieldLists.FieldList.
 * makeImmutable freezes the list in one object's field, and mergeLists appends another object's
 * list from the same offset, first replacing a read-only destination with a mutable copy.
 */
package o;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

abstract class ListOperations {
    private static final ListOperations UNMODIFIABLE = new UnmodifiableListOps((byte) 0);
    private static final ListOperations MUTABLE = new MutableListOps((byte) 0);

    abstract void makeImmutable(Object message, long offset);

    abstract <E> void mergeLists(Object message, Object other, long offset);

    static ListOperations unmodifiable() {
        return UNMODIFIABLE;
    }

    static ListOperations mutable() {
        return MUTABLE;
    }

    /**
     * The byte argument is ignored; it only chains to the private constructor.
     */
    ListOperations(byte b) {
        this();
    }

    private ListOperations() {
    }

    // Fields holding plain java.util.List instances
    static final class UnmodifiableListOps extends ListOperations {
        /**
         * Collections.emptyList() is random access, so this is the class of the random-access
         * read-only wrapper; wrappers around lists that are not random access have another class
         * and do not match this check.
         */
        private static final Class<?> UNMODIFIABLE_CLASS = Collections.unmodifiableList(Collections.emptyList()).getClass();

        private UnmodifiableListOps() {
            super((byte) 0);
        }

        UnmodifiableListOps(byte b) {
            this();
        }

        //Make list immutable
        @Override
        final void makeImmutable(Object list, long offset) {
            // The first argument is the object that owns the field, not the list itself.
            List<?> mutableList = (List<?>) UnsafeFieldAccess.getObject(list, offset);
            List<?> immutableList;
            if (mutableList instanceof ViewableList) {
                //Lazy lists provide their own read-only view
                immutableList = ((ViewableList) mutableList).unmodifiableView();
            } else {
                if (UNMODIFIABLE_CLASS.isAssignableFrom(mutableList.getClass())) {
                    //Skip if it's already immutable
                    return;
                }
                if (mutableList instanceof FieldListMarker
                        && mutableList instanceof FieldLists.FieldList) {
                    FieldLists.FieldList pcdnList =
                            (FieldLists.FieldList) mutableList;
                    if (pcdnList.isModifiable()) {
                        pcdnList.makeImmutable();
                    }
                    //Frozen in place, the field keeps the same instance
                    return;
                }
                // The wrapper is a view over the same list object, not a copy of it.
                immutableList = Collections.unmodifiableList(mutableList);
            }
            //Write into field immutable list
            UnsafeFieldAccess.putObject(list, offset, immutableList);
        }

        //Merge lists in o and other
        @Override
        final <E> void mergeLists(Object o, Object other, long offset) {
            // Both fields are read at the same offset; a null list in either object throws
            // NullPointerException at size() or isEmpty().
            List<E> sourceList = (List) UnsafeFieldAccess.getObject(other, offset);
            int sourceSize = sourceList.size();
            List<E> destList = (List) UnsafeFieldAccess.getObject(o, offset);
            // An empty destination is first replaced by an empty mutable container of a matching
            // kind, but dstSize is then 0, so the final write stores sourceList itself and o ends
            // up sharing other's list instance.
            if (destList.isEmpty()) {
                if (destList instanceof ViewableList) {
                    //Empty lazy list: replace it with one sized for the incoming elements
                    destList = new ViewableArrayList(sourceSize);
                } else if (destList instanceof FieldListMarker
                        && destList instanceof FieldLists.FieldList) {
                    destList = ((FieldLists.FieldList) destList)
                            .mutableCopyWithCapacity(sourceSize);
                } else {
                    //Create new array list
                    destList = new ArrayList<>(sourceSize);
                }
                UnsafeFieldAccess.putObject(o, offset, destList);
            } else {
                AbstractList<E> arrayList;
                // A non-empty read-only destination is copied into a mutable list sized for both;
                // for example, a wrapped [a, b] merged with [c] becomes a new ArrayList of
                // capacity 3 that ends as [a, b, c].
                if (UNMODIFIABLE_CLASS.isAssignableFrom(destList.getClass())) {
                    arrayList = new ArrayList<>(destList.size() + sourceSize);
                    //Copy the read-only list into a mutable one
                    arrayList.addAll(destList);
                    destList = arrayList;
                    UnsafeFieldAccess.putObject(o, offset, destList);
                } else {
                    if (destList instanceof UnmodifiableViewList) {
                        arrayList = new ViewableArrayList(destList.size() + sourceSize);
                        arrayList.addAll((UnmodifiableViewList) destList);
                        destList = arrayList;
                        UnsafeFieldAccess.putObject(o, offset, destList);
                    } else if (destList instanceof FieldListMarker
                            && destList instanceof FieldLists.FieldList) {
                        FieldLists.FieldList protoList =
                                (FieldLists.FieldList) destList;
                        // A modifiable FieldList, or any other mutable list, is kept and appended
                        // to in place.
                        if (!protoList.isModifiable()) {
                            destList = protoList.mutableCopyWithCapacity(
                                    destList.size() + sourceSize);
                            UnsafeFieldAccess.putObject(o, offset, destList);
                        }
                    }
                }
            }
            int dstSize = destList.size();
            int srcSize = sourceList.size();
            // With an empty source nothing is added, and the field keeps the destination, which
            // may be a fresh mutable copy.
            if (dstSize > 0 && srcSize > 0) {
                destList.addAll(sourceList);
            }
            UnsafeFieldAccess.putObject(o, offset, dstSize > 0 ? destList : sourceList);
        }
    }

    // Fields holding FieldLists.FieldList instances, which are frozen in place
    static final class MutableListOps extends ListOperations {
        private MutableListOps() {
            super((byte) 0);
        }

        MutableListOps(byte b) {
            this();
        }

        /**
         * The cast throws ClassCastException if the field holds a list that is not a
         * FieldLists.FieldList.
         */
        @Override
        final void makeImmutable(Object list, long offset) {
            ((FieldLists.FieldList) UnsafeFieldAccess.getObject(list, offset)).makeImmutable();
        }

        @Override
        final <E> void mergeLists(Object o, Object other, long offset) {
            FieldLists.FieldList destList = (FieldLists.FieldList) UnsafeFieldAccess.getObject(o, offset);
            FieldLists.FieldList sourceList = (FieldLists.FieldList) UnsafeFieldAccess.getObject(other, offset);
            int dstSize = destList.size();
            int srcSize = sourceList.size();
            // Only a frozen destination is copied, with room for both lists; for example, sizes 2
            // and 3 give a copy of capacity 5 holding five elements. If the destination is empty,
            // the field is set to the source list instance itself.
            if (dstSize > 0 && srcSize > 0) {
                if (!destList.isModifiable()) {
                    destList = destList.mutableCopyWithCapacity(dstSize + srcSize);
                }
                destList.addAll(sourceList);
            }
            UnsafeFieldAccess.putObject(o, offset, dstSize > 0 ? destList : sourceList);
        }
    }
}
