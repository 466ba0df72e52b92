package com.norriren.component.dybrid.h5container.mapper.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 服务路由注解
 *
 * 1. 注解在 class 中，表示该 class 是为一个路由类。
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface RouterAnno {

    /**
     * 路由的名字
     */
    String name() default "";
}
