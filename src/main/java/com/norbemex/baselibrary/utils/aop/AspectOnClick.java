package com.norbemex.baselibrary.utils.aop;

import android.util.Log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

/**
 * 防快速点击 AOP 实现类
 */

@Aspect
public class AspectOnClick {

    /**
     * 表示 跳过这次 点击
     */
    private boolean canFastClick;
    private Object fastClickListener;
    final String TAG = AspectOnClick.class.getSimpleName();

    /**
     * 处理 CanFastClick 注解
     * 需要注意的 canFastClick()是需要定义的一个空方法
     * @param joinPoint 连接点
     */
    @Before("canFastClick()")
    public void beforeClick(JoinPoint joinPoint) throws Throwable {
        // Set just before an annotated method runs; the click advice reads it after proceed
        // returns and allows the next quick click on the same listener.
        canFastClick = true;
    }


    /**
     * 统一处理 OnClickListener,并实现快速防重复点击,不建议在onClick 添加{@link CanFastClick}注解
     * 可以在按钮需要快速点击的时候加上{@link CanFastClick} 注解,需要防重复点击的时候
     * {@link NoDoubleClickUtils} 方法会控制时间段内实现单击效果.
     */
    @Around("execution(* android.view.View.OnClickListener.onClick(..))")
    public void onClickLitener(ProceedingJoinPoint joinPoint) throws Throwable {
        canFastClick = fastClickListener != null && fastClickListener == joinPoint.getTarget();
        Log.e("AOP","onClickListener——canFastClick=" + canFastClick);

        // isDoubleClick runs first so every click, CanFastClick or not, updates the shared
        // timestamp; a click within 500 ms of the previous one is dropped unless the flag is set.
        if(NoDoubleClickUtils.isDoubleClick() && !canFastClick ){
            Log.e("AOP","重复点击");
            return ;
        }

        if (canFastClick){
            //这是加了 @CanFastClick 点击事件
            Log.e("AOP","允许点击");
        }else {
            Log.e("AOP","点击");
        }

        canFastClick = false;
        joinPoint.proceed();
        //执行完恢复原本 标志
        if (canFastClick) {
            fastClickListener = joinPoint.getTarget();
        } else if (fastClickListener == joinPoint.getTarget()) {
            fastClickListener = null;
        }
        canFastClick = false;

    }




    /**
     * 定义一个切点: 匹配项目中所有带有 @CanFastClick 注解的方法
     */
    @Pointcut("execution(@com.norbemex.baselibrary.utils.aop.CanFastClick * *(..))")
    public void canFastClick() {
    }

}
