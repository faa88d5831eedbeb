/*
 * Registers one interceptor class with the router by adding it to a caller-supplied map under an
 * integer key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.bravedex.management.shop.arouter.ModuleInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$app implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    // Map.put replaces any class already stored under key 1.
    interceptors.put(1, ModuleInterceptor.class);
  }
}
