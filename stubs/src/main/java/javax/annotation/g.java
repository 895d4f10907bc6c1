/* Stand-in for a renamed jsr305 annotation that no registry serves: @g marks a value that must be set (like Nonnull). */
package javax.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface g {
}
