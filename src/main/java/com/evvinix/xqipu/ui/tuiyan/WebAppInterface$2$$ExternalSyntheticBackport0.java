/*
 * Declares an empty final class with no fields or methods.
 */
package com.evvinix.xqipu.ui.tuiyan;

public final class WebAppInterface$2$$ExternalSyntheticBackport0 {}
