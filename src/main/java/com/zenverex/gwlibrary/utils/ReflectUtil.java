/*
 * Builds JavaBean-style accessor names from field names, and finds and invokes declared fields and
 * methods by name. Lookups and calls that fail return null instead of throwing. invokeMethod
 * relies on getMethod, which matches by name alone.
 */
package com.zenverex.gwlibrary.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 反射工具类
 */
public class ReflectUtil {
	
	/**
	 * 字段set,get方法
	 */
	
	public static String getGetter(String fieldName) {
		// For "name" this gives "getName"; an empty name makes substring throw.
		String header = fieldName.substring(0, 1);
		String last = fieldName.substring(1, fieldName.length());
		return "get" + header.toUpperCase() + last;
	}
	
	public static String getGetter(Field field){
		String fieldName = field.getName();
		String header = fieldName.substring(0, 1);
		String last = fieldName.substring(1, fieldName.length());
		// Only a primitive boolean gets the "is" prefix; a Boolean field still gets "get".
		if(field.getType().equals(boolean.class)){
			return "is" + header.toUpperCase() + last;
		}
		return "get" + header.toUpperCase() + last;
	}

	/**
	 * 对象字段操作
	 */
	
	public static <T> Field getDeclaredField(Class<T> cls, String fieldName) {
		try {
			return cls.getDeclaredField(fieldName);
		} catch (Exception e) {
			// 只打印出错，返回null
			System.out.println("[ReflectUtil] getDeclaredField error :"
					+ fieldName);
			return null;
		}
	}

	/**
	 * 反射调用方法
	 */
	
	public static Method getMethod(Class<?> cls, String name) {
		try {
			// getDeclaredMethods excludes inherited methods, and the first method with a matching
			// name is returned whatever its parameters are.
			Method methods[] = cls.getDeclaredMethods();
			for (Method method : methods) {
				if (method.getName().equals(name)) {
					return method;
				}
			}
		} catch (Exception e) {
			System.out.println("[ReflectUtil] getMethod error methodName:"
					+ name + e.toString());
		}
		return null;
	}

	public static String getSetter(String fieldName) {
		String header = fieldName.substring(0, 1);
		String last = fieldName.substring(1, fieldName.length());
		return "set" + header.toUpperCase() + last;
	}

	public static Object invokeMethod(Object obj, String methodName,
                                      Object... params) {
		Method method;
		try {
			method = getMethod(obj.getClass(), methodName);
			if (method == null) {
				return null;
			}
			// A null result can mean there is no such method, the call failed, or the method is
			// void or returned null.
			return method.invoke(obj, params);
		} catch (Exception e) {
			System.out.println("[ReflectUtil] invokeMethod error :" + methodName
					+ " on " + obj.toString() + e.toString());
		}
		return null;
	}

}
