package com.velsanix.library.network.params.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a parameter field that ParamUtil sends as a multipart part (kept raw: File, byte[], InputStream); name() overrides the field name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface APIMulti {
    String name() default "";
}
