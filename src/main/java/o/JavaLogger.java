/*
 * Routes debug messages to a java.util.logging Logger named by the constructor argument, at level
 * FINE.
 */
package o;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class JavaLogger extends LogSinkAbstract {
    private Logger logger;

    public JavaLogger(String str) {
        this.logger = Logger.getLogger(str);
    }

    @Override
    public final void debug(String msg) {
        this.logger.log(Level.FINE, msg);
    }
}
