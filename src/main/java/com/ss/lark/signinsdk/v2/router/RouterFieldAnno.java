package com.ss.lark.signinsdk.v2.router;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 页面跳转传递的参数的注解，加在 activity 的变量上面
 * name 为空时，整个 step info 解析为该变量的类型；
 * 否则取 step info 中 name 对应的值
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface RouterFieldAnno {
    // An empty name binds the whole step info. Fields with no annotation at all are never bound.
    String name() default "";
}
