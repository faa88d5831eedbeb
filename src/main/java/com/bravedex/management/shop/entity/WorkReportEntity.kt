/*
 * Holds one work report as an immutable record, joining scalar fields with lists of FileEntity and
 * CommentEntity; as a data class, it gets equality, hashing, toString and copy from all
 * constructor properties.
 */
package com.bravedex.management.shop.entity

/**
 * Every property is non-null, so each Any field needs some non-null value of any type, which
 * readers must type-check or cast themselves.
 */
data class WorkReportEntity(
    val article: Int,
    val articleSeq: String,
    val articleTitle: String,
    val brand: Int,
    val comments: Int,
    val contactor: Any,
    val coordinate: Any,
    val duedate: Any,
    val expectation: Int,
    val extprops: Any,
    val files: List<FileEntity>,
    val folder: Int,
    val forwards: Int,
    val headurl: String,
    val id: Int,
    val isLiker: Int,
    val likers: List<Any>,
    val likes: Int,
    val name: String,
    val offset: Int,
    val owner: Int,
    val ownerName: Any,
    val priority: Int,
    val project: Int,
    val proprietor: Int,
    val psize: Int,
    val reporter: Int,
    val reporterName: String,
    val resiver: Int,
    val resiverName: String,
    val rptdate: Long,
    val shop: Int,
    val shopName: String,
    val shops: Any,
    val status: Int,
    val summary: String,
    val telephone: Any,
    val type: Int,
    val workReportComments: List<CommentEntity>,
    val zone: Int
)
