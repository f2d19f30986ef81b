/*
 * Marks methods with one long value, serviceMark, kept at runtime so reflection can read it.
 */
package com.velvelin.ads;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface ServiceMark {

    long serviceMark();

}
