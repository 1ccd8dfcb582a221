/*
 * Method annotation kept at run time that marks a method for reporting: active is the switch,
 * value is an object id where -1 means none, and reportType is a list of type-to-Report pairs,
 * empty by default.
 */
package com.torritor.sy.sdk.core.plugin.cps;

import com.torritor.sy.sdk.core.entity.Report;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@Inherited
@Documented
public @interface SdkLog {
	//是否上报做为方法标记
	boolean active() default  false;

	// 定义对象Id 如果为-1代表无对象
	int value() default -1;

	ReportType[] reportType() default {};

	@interface ReportType{
		int type();
		Report report();
	}
}
