/*
 * Data record for one camera entry, built with every field at once and Serializable so whole
 * instances can be written out and restored.
 */
package com.bravedex.management.shop.entity

import java.io.Serializable

/**
 * Only status is var, so it is the one field that can change after construction; the generated
 * equals and hashCode include it, so changing status changes equality.
 */
data class CameraEntity(val accDate:Long,val acceptor:Int,val actDate:Long,val activater:Int,
                        val buyDate:Long,val buyer:Int,val consigner:Int,val contract:Int,
                        val id:Int,val name:String,val offset:Int,val orderid:Int,
                        val outDate:Long,val owner:Int,val ownerName:String,val product:Int,
                        val productName:String,val psize:Int,val remDate:Long,val seq:String,
                        val shop:Int,val skpDate:Long,var status:Int,val targetName:String,
                        val token:String,val uuid:String,val vendor:Int,val vendorName:String):Serializable
