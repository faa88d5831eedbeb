/*
 * Intercepts every method annotated with Permission, reads the permission names from that
 * annotation and asks PermissionUtils to request them, instead of running the method directly. The
 * intercepted method runs only from the onGranted callback. Its exceptions are caught and printed
 * there, so they never reach the caller. If any permission is refused, a toast is shown and the
 * lists are logged. The rationale step always asks again, and the permission screen is made full
 * screen.
 */
package com.norbemex.baselibrary.utils.aop;

import android.app.Activity;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * 权限 requestPermissions Aop
 */

@Aspect
public class AspectPermissions {
    final String TAG = AspectOnClick.class.getSimpleName();

    @Around("execution(@com.norbemex.baselibrary.utils.aop.Permission * *(..))" )
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        System.out.println("权限");
        MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();

        // Reflection can see the annotation only because Permission has RUNTIME retention; the
        // pointcut guarantees the method carries it, so permission is not null here.
        Permission permission =methodSignature.getMethod().getAnnotation(Permission.class);
        String[] values = permission.value();
        Log.e(TAG,"权限 Aop permission: "+values.length);
        PermissionUtils.permission(values)
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                        // Continues the request after the rationale instead of cancelling it.
                        shouldRequest.again(true);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        LogUtils.d( permissionsGranted);
                        try {
                            // Runs the original method body with its original arguments, at a
                            // point the caller does not wait for.
                            joinPoint.proceed();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Both denied lists reach this path, whether refused once or forever, so
                        // the same message is shown either way.
                        ToastUtils.showShort("您拒绝相应的权限,因此该功能无法正常使用，请到系统权限设置页面开启相关权限");
                        if (!permissionsDeniedForever.isEmpty()) {
                        }
                        LogUtils.d( permissionsDeniedForever, permissionsDenied);
                    }
                })
                .theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(Activity activity) {
                        //修改获取权限时的界面主题,如全屏
                        ScreenUtils.setFullScreen(activity);
                    }
                }).request();
    }
}


/*

* Aspect 注释为我们自定义的一个切面类;
*
* Joinpoint，顾名思义，就是在程序执行过程中插入不同横切面的地点。例如方法调用的前后连接点等；
* Pointcut，是一个或者多个连接点的集合。例如当方我们自定义的有一个注解，通过这个注解可以找到对应的方法的一个切点；
* Advice，在连接点中进行植入的代码段。
* Around可以理解为Before、After操作的的结合，这时就需要我们手动执行我们切点方法，达到在原有方法前后植入代码的目的；
*
* */
