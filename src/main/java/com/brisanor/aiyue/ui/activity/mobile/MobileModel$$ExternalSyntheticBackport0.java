/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.brisanor.aiyue.ui.activity.mobile;

public abstract class MobileModel$$ExternalSyntheticBackport0 {
}
