/*
 * Registers the app's provider services with ARouter, keyed by the full name of the service
 * interface each implements, so a lookup by that interface finds JsonServiceImpl at
 * "/App/JsonService" in group "App".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import com.bravedex.management.shop.helper.JsonServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.alibaba.android.arouter.facade.service.SerializationService", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/App/JsonService", "App", null, -1, -2147483648));
  }
}
