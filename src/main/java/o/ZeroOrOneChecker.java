/*
 * Implements the library predicate zba so that it accepts only 0 and 1. One shared instance is
 * built in the static initializer, and the private constructor prevents any other.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuo;

final class ZeroOrOneChecker implements zbuo
    {
        static final zbuo INSTANCE;
        
        private ZeroOrOneChecker() {
        }
        
        @Override
        public final boolean zba(final int n) {
            if (n != 0) {
                if (n == 1) {
                    return true;
                }
                return false;
            }
            return true;
        }
        
        static {
            INSTANCE = new ZeroOrOneChecker();
        }
    }
