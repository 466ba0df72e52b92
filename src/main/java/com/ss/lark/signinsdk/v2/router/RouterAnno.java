package com.ss.lark.signinsdk.v2.router;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 页面跳转的注解，加在 activity 的 类名上面
 * inherited == true 表示 子类可以访问父类的注解
 */
@Inherited
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface RouterAnno {
    /**
     * 跳转的目标
     *
     * @see NextSteps
     */
    String name() default "";

    /**
     * 埋点的名字
     */
    String teaName() default "";
}
