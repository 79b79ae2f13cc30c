/*
 * Looks up a class by its name with Class.forName, then a method or field on it, and invokes or
 * accesses it reflectively. Every method catches any exception, prints the stack trace and returns
 * null or does nothing. So a caller cannot tell a failure from a real null result.
 */
package com.galrivio.azqgpp.azycurr;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 主要是封装了常用的反射操作的一个工具类
 */
public class ReflectionHelper {
	// 执行指定 类名和方法名 并传参数 返回 计算结果的Object类型的值
	public Object invokeMethod(String strClassName, String strMethodName,
			Object param, Class[] parameterType, Object[] arg) {
		Object result = null;
		try {
			Class c = Class.forName(strClassName);
			// getDeclaredMethod finds methods of any access declared on this class itself, but not
			// inherited ones. setAccessible lets private ones be called. param is the receiver,
			// and null works only for a static method.
			Method m = c.getDeclaredMethod(strMethodName, parameterType);
			m.setAccessible(true);
			result = m.invoke(param, arg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	//值是private public protected都没问题，而且都可以设置， 如果是静态的一样可以设置 只要你的权限够
	public void setField(String className, String fieldName, Object classInstance, Object value) {
		Field field = null;
		try {
			Class c = null;
			c = Class.forName(className);
			// Only fields declared on the named class are found, not inherited ones. A value of
			// the wrong type makes set throw, and the exception is caught.
			field = c.getDeclaredField(fieldName);
			field.setAccessible(true);
			field.set(classInstance, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public Object getField(String className, Object classInstance, String fieldName) {
		Object result = null;
		try {
			Class c = null;
			Field field = null;
			c = Class.forName(className);
			field = c.getDeclaredField(fieldName);
			field.setAccessible(true);
			// Primitive field values come back boxed, for example an int field as an Integer.
			result = field.get(classInstance);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	//下面是静态
	/**
	 * 执行静态方法
	 * @param className 类的完整路径
	 * @param methodName 方法名
	 * @param parameterType 传参的类型
	 * @param arg 传参的参数
	 * @return 方法返回值，出错时为null
	 */
	public Object invokeStaticMethod(String className, String methodName,
			Class[] parameterType, Object[] arg) {
		Object result = null;
		try {
			Method method = null;
			Class c = Class.forName(className);
			// Unlike invokeMethod, getMethod finds only public methods, inherited ones included.
			// setAccessible is not called.
			method = c.getMethod(methodName, parameterType);
			result = method.invoke(null, arg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 设置静态值
	 * @param className
	 * @param fieldName
	 * @param value
	 */
	public void setStaticField(String className, String fieldName, Object value) {
		Field field = null;
		try {
			Class c = null;
			c = Class.forName(className);
			field = c.getDeclaredField(fieldName);
			field.setAccessible(true);
			// The null receiver works only for a static field; for an instance field set throws,
			// and the exception is caught.
			field.set(null, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取静态值
	 * @param className
	 * @param fieldName
	 * @return 字段值，出错时为null
	 */
	public Object getStaticField(String className, String fieldName) {
		Object result = null;
		try {
			Class c = null;
			Field field = null;
			c = Class.forName(className);
			field = c.getDeclaredField(fieldName);
			field.setAccessible(true);
			// As in setStaticField, the null receiver only works for a static field; otherwise
			// null is returned.
			result = field.get(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
