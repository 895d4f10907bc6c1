/* Stand-in for a renamed jsr305 annotation that no registry serves: @h marks a value that may be null (like Nullable). */
package javax.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface h {
}
