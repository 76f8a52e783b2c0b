/*
 * Overrides onCreate only to return whatever the BaseProvider implementation returns.
 */
package o;

public class CreateHandler extends BaseProvider {
    @Override
    public boolean onCreate() {
        return super.onCreate();
    }
}
