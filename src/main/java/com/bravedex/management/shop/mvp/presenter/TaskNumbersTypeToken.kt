/*
 * Gives Gson the generic type Map<String, Int>, so that CipTaskPresenter can parse the task counts
 * as a map.
 */
package com.bravedex.management.shop.mvp.presenter

import com.google.gson.reflect.TypeToken

class TaskNumbersTypeToken internal constructor() : TypeToken<Map<String, Int>>()
