package com.bravedex.management.shop.entity

/** Process node of a project (ContractProcess rows); the same record as ProjectProcessBean. */
typealias ProjectProcessEntity = ProjectProcessBean
