/*
 * Runtime-visible class annotation that carries an int code, which is -1 when none is given.
 */
package com.ss.lark.signinsdk.v2.http.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface CodeHandlerAnno {
    int code() default -1;
}
