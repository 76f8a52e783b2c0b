package o

interface ValueFactory {

    companion object {

        /**
         * The input is ignored; every call yields FactoryValue.DEFAULT.
         */
        fun create(): ValueFactory {
            return FunctionValueFactory { _: FactoryInput -> FactoryValue.of(FactoryValue.DEFAULT) }
        }
    }
}
