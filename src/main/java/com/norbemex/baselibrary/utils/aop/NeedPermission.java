/*
 * Marks a method that PermissionAspect runs only after the permissions listed in value are
 * granted.
 */
package com.norbemex.baselibrary.utils.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记需要权限的方法, value 为所需的权限列表
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NeedPermission {
    String[] value();
}
