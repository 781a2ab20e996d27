/*
 * Stand-in replacement for ActiveAndroid (not served by any registry): marks a Model field as a
 * column of its table.
 */
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
	/**
	 * Required here, whereas ActiveAndroid's Column defaults name to empty and has further
	 * attributes.
	 */
	String name();
}
