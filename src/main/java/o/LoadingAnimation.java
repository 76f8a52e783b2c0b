/*
 * Runtime-retained javax.inject qualifier with an optional string value for telling bindings
 * apart.
 */
package o;


import javax.inject.Qualifier;
import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface LoadingAnimation {
    String value() default "";
}
