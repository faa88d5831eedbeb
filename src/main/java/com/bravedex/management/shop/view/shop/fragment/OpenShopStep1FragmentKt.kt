/*
 * Holds step one's form state as internal top-level vars, so every OpenShopStep1Fragment instance
 * in the module reads and writes one shared copy. @file:JvmName fixes the Java-facing class name.
 */
@file:JvmName("OpenShopStep1FragmentKt")

package com.bravedex.management.shop.view.shop.fragment

import com.bravedex.management.shop.entity.OpenShopApplyEntity

// Form values collected by OpenShopStep1Fragment

internal var param_address: String = ""

internal var param_area: String = ""

internal var param_brand: Int = 0

internal var param_catalog: Int = 0

internal var param_city: Int = 0

internal var param_district: Int = 0

internal var param_formType: Int = 24

internal var param_name: String = ""

internal var param_original: Int = 0

internal var param_province: Int = 0

internal var param_type: Int = 0

internal var param_version: Int = 0

internal var param_zone: Int = 0

internal var mEntity: OpenShopApplyEntity? = null
