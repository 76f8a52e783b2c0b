/*
 * Collects integer keys with float values, sorts them and turns them into a curve that interpolate
 * evaluates. addKey appends to parallel arrays that double when full. buildCurve sorts both arrays
 * by key and keeps one point per distinct key. It scales each key by 0.01 into a time and passes
 * the times, values and a curve type to SafeParcelableParam.findIgnoreUnknownProperties.
 * interpolate relies on curve, which buildCurve sets only when at least one key was added.
 */
package o;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;

public abstract class WebRtcAudioTrackAudioTrackThread {
    public String name;
    public SafeParcelableParam curve;
    private int[] keys = new int[10];
    private float[] values = new float[10];
    private int size;

    @Override
    public String toString() {
        String str = this.name;
        // Values print with at most two decimals, so 3.14159 shows as 3.14.
        NumberFormat format = new DecimalFormat("##.##");
        for (int i = 0; i < this.size; i++) {
            StringBuilder sb = new StringBuilder();
            sb.append(str);
            sb.append("[");
            sb.append(this.keys[i]);
            sb.append(" , ");
            sb.append(format.format(this.values[i]));
            sb.append("] ");
            str = sb.toString();
        }
        return str;
    }

    public final float interpolate(float position) {
        return (float) this.curve.ProtoBufTypeBuilder(position);
    }

    public void addKey(int position, float value) {
        // Both arrays grow together so one index always pairs a key with its value. The eleventh
        // key grows them from 10 to 20 slots.
        if (this.keys.length < this.size + 1) {
            this.keys = Arrays.copyOf(this.keys, this.keys.length << 1);
            this.values = Arrays.copyOf(this.values, this.values.length << 1);
        }
        this.keys[this.size] = position;
        this.values[this.size] = value;
        this.size = this.size + 1;
    }

    public void buildCurve(int curveType) {
        boolean duplicate;
        int count = this.size;
        if (count != 0) {
            int[] keyArray = this.keys;
            float[] valueArray = this.values;
            // iterative quicksort of the keys, moving each value along with its key
            int stackTop = 2;
            int[] stack = new int[(keyArray.length + 10)];
            stack[0] = count - 1;
            stack[1] = 0;
            while (stackTop > 0) {
                int loSlot = stackTop - 1;
                int lo = stack[loSlot];
                int hiSlot = stackTop - 2;
                int hi = stack[hiSlot];
                if (lo < hi) {
                    // The last key of the range is the pivot. Keys not greater than it are swapped
                    // to the front, then the pivot is swapped into store, its final sorted slot.
                    int pivot = keyArray[hi];
                    int j = lo;
                    int store = j;
                    while (j < hi) {
                        if (keyArray[j] <= pivot) {
                            int swappedKey = keyArray[store];
                            keyArray[store] = keyArray[j];
                            keyArray[j] = swappedKey;
                            float swappedValue = valueArray[store];
                            valueArray[store] = valueArray[j];
                            valueArray[j] = swappedValue;
                            store++;
                        }
                        j++;
                    }
                    int movedKey = keyArray[store];
                    keyArray[store] = keyArray[hi];
                    keyArray[hi] = movedKey;
                    float movedValue = valueArray[store];
                    valueArray[store] = valueArray[hi];
                    valueArray[hi] = movedValue;
                    // The left range lo..store-1 replaces the current pair and the right range
                    // store+1..hi is pushed above it. Empty or single-key ranges are popped by the
                    // else branch.
                    stack[hiSlot] = store - 1;
                    stack[loSlot] = lo;
                    int nextSlot = stackTop + 1;
                    stack[stackTop] = hi;
                    stackTop += 2;
                    stack[nextSlot] = store + 1;
                } else {
                    stackTop = hiSlot;
                }
            }
            // one point per distinct key
            int distinct = 1;
            int index = 0;
            for (int k = 1; k < count; k++) {
                if (keyArray[k - 1] != keyArray[k]) {
                    distinct++;
                }
            }
            double[] times = new double[distinct];
            double[][] points = new double[distinct][1];
            for (int k = 0; k < count; k++) {
                if (k > 0) {
                    // Only the first of equal keys is kept. This quicksort is not stable, so the
                    // surviving value for a repeated key need not be the one added first.
                    duplicate = keyArray[k] == keyArray[k + -1];
                } else {
                    duplicate = false;
                }
                if (!duplicate) {
                    // Key 50 becomes time 0.5, and each point holds a single value.
                    times[index] = keyArray[k] * 0.01d;
                    points[index][0] = valueArray[k];
                    index++;
                }
            }
            this.curve = SafeParcelableParam.findIgnoreUnknownProperties(curveType, times, points);
        }
    }
}
