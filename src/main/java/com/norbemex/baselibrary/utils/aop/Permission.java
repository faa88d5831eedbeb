package com.norbemex.baselibrary.utils.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记需要申请权限的方法, value 为所需的权限列表, 由 {@link AspectPermissions} 处理
 */

@Retention(RetentionPolicy.RUNTIME)
// 说明这个注释只能作用在方法上
@Target(ElementType.METHOD)
public @interface Permission {
    /**
     * Permission names passed unchanged to PermissionUtils.permission; RUNTIME retention lets
     * AspectPermissions read them by reflection.
     */
    String[] value();
}
