package com.privador.android.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a getter of {@link Attributes} as one entry of the report that {@link AttributeCollector}
 * builds.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@interface AttributeInfo {
    /** The code that keys the entry, for example "C001". */
    String code();

    /** The name of the attribute, for example "platform". */
    String name();

    /** The permission that the getter needs, or "" when it needs none. */
    String permission() default "";

    /** How the value is written into the report. */
    Attribute.ReturnType returnType() default Attribute.ReturnType.STRING;

    /** The lowest API level that the getter runs on. */
    int minSdkVersion() default 0;

    /** The highest API level that the getter runs on. */
    int maxSdkVersion() default Integer.MAX_VALUE;

    /** The value that stands when the getter throws, or "" when the failure is reported instead. */
    String defaultValue() default "";
}
