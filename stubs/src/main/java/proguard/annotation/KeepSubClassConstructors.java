/* Stand-in for ProGuard's annotation KeepSubClassConstructors, which the served proguard-annotations lacks: tells the shrinker what to keep; nothing reads it here. */
package proguard.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface KeepSubClassConstructors {
}
