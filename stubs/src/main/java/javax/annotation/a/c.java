/* Stand-in for a renamed jsr305 annotation that no registry serves: marks a class that is not thread-safe (like concurrent.NotThreadSafe). */
package javax.annotation.a;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface c {
}
