package com.norbemex.baselibrary.utils.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记 View.OnClickListener 外使用
 * Aop 可以防止在急速点击时，也可以有点击事件.
 */
@Target(ElementType.METHOD)//只能作用在方法上
@Retention(RetentionPolicy.CLASS)//注解保留到 class 文件中,运行时不可见
public @interface CanFastClick {
}
