/*
 * Declares string-producing operations over a name, optional values and a String-to-Any parameter
 * map, offered as vararg or map overloads, plus getParams and setParams for reading and replacing
 * a parameter map. Every member except those two returns String, and none has a default body.
 */
package o

public interface ParamsSink {
    public fun format(name: String, vararg params: Any): String

    public fun format(
        name: String,
        params: Map<String, Any>
    ): String

    public fun getParams(): Map<String, Any>

    public fun setParams(params: Map<String, Any>)

    public fun resolve(name: String): String

    public fun resolve(name: String, params: Map<String, Any>): String

    public fun encode(
        params: Map<String, Any>,
        overwrite: Boolean
    ): String

    public fun transform(name: String): String

    public fun convert(name: String): String

    public fun transform(
        name: String,
        value: String,
        params: Map<String, Any>
    ): String

    public fun combine(name: String, value: String): String
}
