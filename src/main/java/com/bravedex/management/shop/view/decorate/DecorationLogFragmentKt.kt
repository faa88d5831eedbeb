/*
 * Holds the bundle key that newInstance writes and onCreate reads.
 */
@file:JvmName("DecorationLogFragmentKt")

package com.bravedex.management.shop.view.decorate

internal const val PROJECT = "Project"
private const val IS_MY = "isMy"
