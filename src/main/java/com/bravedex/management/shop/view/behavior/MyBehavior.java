/*
 * Declares a class named MyBehavior that holds no fields or methods.
 */
package com.bravedex.management.shop.view.behavior;

public class MyBehavior {
}
