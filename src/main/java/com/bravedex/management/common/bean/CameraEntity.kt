package com.bravedex.management.common.bean

/** The camera record the server sends is the shop's CameraEntity. */
typealias CameraEntity = com.bravedex.management.shop.entity.CameraEntity
