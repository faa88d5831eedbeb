package com.bravedex.management.common.bean

/** A person picked for a notice: the same picked-person bean as ContactsEntity's. */
typealias WorksData = ContactsEntity.DataBean
