/*
 * Holds two private argument key constants, "param1" and "param2".
 */
package com.bravedex.management.shop.view.shop

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
