package me.round.app.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Gson excluder
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface GsonExclude {
}
