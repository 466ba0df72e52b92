/*
 * Runtime-retained annotation for plugin classes that declares their event name, their business
 * group (default "*") and whether they are built through a constructor taking a context.
 */
package com.norriren.component.dybrid.h5container.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface H5PluginAnnotation {
    /**
     * 标识该插件属于哪个分组或者业务方
     */
    public String bizName() default "*";

    /**
     * (必填项)
     * 该插件的唯一标识，对应前端接口
     */
    public String eventName();

    /**
     * 标识当前类使用带个参数为context的构造函数去构建对象
     */
    public boolean constructorNeedContext() default false;
}
