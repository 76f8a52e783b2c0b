/*
 * Declares a factory type whose create() returns a factory that yields FactoryValue.DEFAULT for
 * any input.
 */
package o

interface InputValueFactory {

    companion object {

        fun create(): InputValueFactory {
            return FunctionValueFactory { _: FactoryInput -> FactoryValue.of(FactoryValue.DEFAULT) }
        }
    }
}
