/* Stand-in for ProGuard's annotation Keep, which no registry serves: tells the shrinker what to keep; nothing reads it here. */
package proguard.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Keep {
}
