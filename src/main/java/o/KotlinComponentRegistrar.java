package o;

import org.jetbrains.kotlin.compiler.plugin.ComponentRegistrar;

public final class KotlinComponentRegistrar implements ComponentRegistrar {
    // Creates the marker once when the class is loaded.
    static {
        // No reference to the new Marker is kept.
        new Marker((byte) 0);
    }

    /**
     * The private constructor is reached only through the byte overload.
     */
    public static final class Marker {
        private Marker() {
        }

        // The byte argument only selects this constructor.
        public Marker(byte marker) {
            this();
        }
    }
}
