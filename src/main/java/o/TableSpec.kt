/*
 * Wraps a Table of integer-keyed entries and converts it into a ConvertedTable by running each
 * entry's value through a ValueConverter's function, while keeping its key and extra data. Both
 * convert methods share this transform and differ only in the type the result is cast to. Equality
 * and hashing of the spec, the table and the entries are by value.
 */
package o

class TableSpec<T>(private val mapping: Table<T>) : ConvertibleSpec<T> {
    /**
     * Entries keyed by an integer, together with a limit and a tag.
     */
    class Table<T> {
        @JvmField
        val entries: MutableMap<Int, Entry<T>> = LinkedHashMap()

        @JvmField
        var limit: Int = 300

        @JvmField
        internal var tag: Int = 0


        /**
         * Leaves out tag to match equals, so tables that differ only in tag hash alike.
         */
        override fun hashCode(): Int {
            return 31 * limit + entries.hashCode()
        }

        // The tag is not compared.
        override fun equals(other: Any?): Boolean {
            if (other is Table<*>) {
                val properties = other as Table<*>?
                return limit == properties!!.limit
                        && entries == properties.entries
            } else {
                return false
            }
        }
    }

    /**
     * A value together with its extra data.
     */
    class Entry<T>(@JvmField val value: T, @JvmField var extra: EntryExtra = EntryExtras.defaultExtra()) {

        override fun equals(other: Any?): Boolean {
            if (other is Entry<*>) {
                return other.value == value && other.extra == extra
            } else {
                return false
            }
        }

        override fun hashCode(): Int {
            // A null value hashes as 0, so the result is then just extra.hashCode().
            return (value?.hashCode() ?: 0) * 31 + extra.hashCode()
        }
    }

    public override fun convertToSpec(external: ValueConverter<*, *>): ConvertedSpec {
        return transform<ConvertedValue>(external as ValueConverter<T, ConvertedValue>) as ConvertedSpec
    }

    public override fun convertToTableSpec(external: ValueConverter<*, *>): ConvertedTableSpec {
        return transform<ConvertedValue>(external as ValueConverter<T, ConvertedValue>) as ConvertedTableSpec
    }

    override fun hashCode(): Int {
        return mapping.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other is TableSpec<*>) {
            return mapping.equals((other as TableSpec<*>).mapping)
        } else {
            return false
        }
    }

    private fun <V : ConvertedValue> transform(external: ValueConverter<T, V>): ConvertedTable<V> {
        val externals = mapping.entries
        // convertFunction() is called once per entry. mapValues keeps the keys and their insertion
        // order, and an empty table gives an empty map.
        val map = externals.mapValues { (_, value) ->
            val protocol = external.convertFunction()
            protocol(value.value) to value.extra
        }
        // The tag is always passed as 0.
        return ConvertedTable(map, mapping.limit, 0)
    }
}
