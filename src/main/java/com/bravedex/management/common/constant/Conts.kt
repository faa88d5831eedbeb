/*
 * Declares Conts, an empty singleton object with no members.
 */
package com.bravedex.management.common.constant

object Conts
