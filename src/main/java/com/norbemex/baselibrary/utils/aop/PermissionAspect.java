/*
 * Around advice for methods annotated with NeedPermission, where the pointcut binds the annotation
 * instance so its value array is read without reflection. The permissions are requested through
 * PermissionUtils, and the original method proceeds only from onGranted. Refusal ends silently in
 * an empty onDenied, and the method never runs.
 */
package com.norbemex.baselibrary.utils.aop;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.PermissionUtils;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 *
 * @Aspect 表示切面类
 *
 */
@Aspect
public class PermissionAspect {
    private static final String PERMISSION_REQUEST_POINTCUT = "execution(@com.norbemex.baselibrary.utils.aop.NeedPermission * *(..))";
    //@Around与@Pointcut、ProceedingJoinPoint配合使用,通过方法注解来标注解

    @Pointcut(PERMISSION_REQUEST_POINTCUT + " && @annotation(needPermission)")
    public void requestPermissionMethod(NeedPermission needPermission) {
    }
    /**********************
     * 记得区分 注解标注解和方法标注解
     *
     * ********************/
    @Around("requestPermissionMethod(needPermission)")
    public void AroundJoinPoint(final ProceedingJoinPoint joinPoint, NeedPermission needPermission) {
        System.out.println("权限");

        Object object = joinPoint.getThis();
        Context context = null;
        if (object instanceof Context) {
            context = (Context) object;
        } else if (object instanceof Fragment) {
            context = ((Fragment) object).getActivity();
        } else if (object instanceof Fragment) {
            context = ((Fragment) object).getActivity();
        }
        // The method runs once its permissions are granted: at once when they already are,
        // otherwise after the user allows them.
        PermissionUtils.permission(needPermission.value()).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                try {
                    // Runs the original method; any exception it throws is printed here instead of
                    // reaching the caller.
                    joinPoint.proceed();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onDenied() {
            }
        }).request();
    }
}
