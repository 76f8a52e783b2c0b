/*
 * Process-wide holder for four components, created once and shared. getInstance builds it on the
 * first call while holding the class lock and returns that same instance on every later call.
 * Arguments passed on later calls are ignored.
 */
package o;

import android.content.Context;

public class ComponentRegistry {
    private static ComponentRegistry instance;
    public FirstComponent first;
    public SecondComponent second;
    public ThirdComponent third;
    public FourthComponent fourth;

    public static ComponentRegistry getInstance(Context context, ComponentDependency dependency) {
        ComponentRegistry componentRegistry;
        synchronized (ComponentRegistry.class) {
            if (instance == null) {
                instance = new ComponentRegistry(context, dependency);
            }
            componentRegistry = instance;
        }
        return componentRegistry;
    }

    private ComponentRegistry(Context context, ComponentDependency dependency) {
        // Every component receives the application context, so the long-lived singleton holds that
        // context rather than the caller's.
        Context applicationContext = context.getApplicationContext();
        this.first = new FirstComponent(applicationContext, dependency);
        this.second = new SecondComponent(applicationContext, dependency);
        this.third = new ThirdComponent(applicationContext, dependency);
        this.fourth = new FourthComponent(applicationContext, dependency);
    }
}
