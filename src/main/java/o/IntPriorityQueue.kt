package o

import kotlin.error
// Max-heap of ints; popMin() removes every copy of the largest value.
internal class IntPriorityQueue(private val heap: MutableList<Int> = mutableListOf()) {
  fun add(value: Int) {
    if (heap.isNotEmpty()) {
      // A value equal to the root or the last slot is not added again.
      if (heap[0] == value) return
      if (heap[heap.size - 1] == value) return
    }
    var i = heap.size

    heap.add(value)

    while (i > 0) {
      // Parent index, (i - 1) / 2: i = 4 gives 5 >>> 1 - 1 = 1.
      val q = (i + 1).ushr(1) - 1
      val parentValue = heap[q]
      // Stop if value is not larger than its parent.
      if (value <= parentValue) break
      // Otherwise, bubble it up.
      heap[i] = parentValue
      i = q
    }
    heap[i] = value
  }

  fun popMin(): Int {
    if (heap.size <= 0) {
      error("Set is empty")
    }
    val min = heap[0]

    // Repeats while the new root still equals min, so every copy of the largest value sitting at
    // the top is removed.
    while (heap.isNotEmpty() && heap[0] == min) {
      heap[0] = heap.last()
      heap.removeAt(heap.size - 1)
      val half = heap.size
      val half2 = heap.size
      val half3 = half2.ushr(1)
      var i = 0
      // Only indices below size / 2 have a left child.
      while (i < half3) {
        val value = heap[i]
        // ((i + 1) << 1) - 1 === i.shl(1) + 1
        val child = (i + 1).shl(1)
        val leftChild = child - 1
        val leftValue = heap[leftChild]
        if ((child < half) && (heap[child] > leftValue)) {
          // Right child > left child and right child > value, right child is max.
          if (heap[child] > value) {
            // Bubble the right child up.
            heap[i] = heap[child]
            heap[child] = value
            i = child
            continue
          }
          break
        }
        // Bubble the left child up.
        if (leftValue > value) {
          heap[i] = leftValue
          heap[leftChild] = value
          i = leftChild
          continue
        }
        break
      }
    }

    return min
  }
}
