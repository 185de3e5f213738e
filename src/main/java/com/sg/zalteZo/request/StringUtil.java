/*
 * Encodes values into one line of text and decodes such a line back into typed values. build joins
 * fields with "#", writes arrays and Lists as "[a|b]" or "[[a|b]|[c]]", and formats Dates with the
 * pattern yyyy-MM-dd HH:mm:ss. resolver splits on "#", reads the brackets of each field, and
 * converts each piece to the class given for that position.
 */
package com.sg.zalteZo.request;

import java.lang.reflect.Array;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class StringUtil {
	
	private static final int TYPE_GENERAL = 0;
	private static final int TYPE_ARRAY1 = 1;
	private static final int TYPE_ARRAY2 = 2;
	
	/**
	 * A separator goes before every field but the first, so build("log", 42) gives "log#42". A
	 * null field leaves an empty slot, as in "a##b".
	 */
	public static String build(Object... params){
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < params.length; i++) {
			if(i > 0){
				sb.append("#");
			}
			linkObject(sb, params[i]);
		}
		return sb.toString();
	}
	
	@SuppressWarnings("unchecked")
	private static Object convert(Class<?> dst, String param){
		// Strings and unlisted types come back as the raw string. A Date that fails to parse throws,
		// as a number does.
		Object result = param;
		if(String.class == dst){
		}else if(int.class == dst){
			result = toInt(param);
		}else if(float.class == dst){
			result = toFloat(param);
		}else if(byte.class == dst){
			result = toByte(param);
		}else if(short.class == dst){
			result = toShort(param);
		}else if(long.class == dst){
			result = toLong(param);
		}else if(boolean.class == dst){
			result = toBoolean(param);
		}else if(Date.class == dst){
			try {
				result = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parseObject(param);
			} catch (ParseException e) {
				throw new IllegalArgumentException(param, e);
			}
		}else if(dst.isEnum()){
			// Enum.valueOf throws IllegalArgumentException when the text is not an exact constant
			// name.
			result = Enum.valueOf((Class<? extends Enum>) dst, param);
		}else {
			try {
				dst.getConstructor(String[].class);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		
		return result;
	}
	


	private static Object convertToArray_1(Class<?> resultCls,String[] data){
		// Returns the split strings unchanged for String[] or null. Otherwise it builds an array
		// of the component type, so "[1|2|3]" with int[].class gives int[]{1,2,3}.
		if(data == null || String[].class == resultCls){return data;}
		Class<?> cls = resultCls.getComponentType();
		Object result = Array.newInstance(cls, data.length);
		for (int i = 0; i < data.length; i++) {
			Array.set(result, i, convert(cls,data[i]));
		}
		return result;
	}
	
	private static Object convertToArray_2(Class<?> resultCls,String[][] data){
		if(data == null || String[][].class == resultCls){return data;}
		// For int[][].class, cls is int, and each row becomes an int[] placed into an int[][] with
		// data.length rows.
		Class<?> cls = resultCls.getComponentType().getComponentType();
		// Each row keeps its own length, as build writes it; "[[]]" gives no rows.
		Object result = Array.newInstance(resultCls.getComponentType(), data.length);
		for (int i = 0; i < data.length; i++) {
			Object temp = Array.newInstance(cls, data[i].length);
			for (int j = 0; j < data[i].length; j++) {
				Array.set(temp, j, convert(cls, data[i][j]));
			}
			Array.set(result, i, temp);
		}
		
		return result;
	}
	

	private static int getArrayLen(Object array){
		if(array.getClass().isArray()){
			return Array.getLength(array);
		}else{
			return ((List<?>)array).size();
		}
	}
	private static Object getArrayValue(Object array, int i){
		if(array.getClass().isArray()){
			return Array.get(array, i);
		}else{
			return ((List<?>)array).get(i);
		}
	}
	private static int getType(String param){
		// Brackets are looked for anywhere in the field. Any plain string field containing "[" is
		// read as an array, and one containing "[[" is read as a two-level array.
		return param.indexOf("[[")!=-1?TYPE_ARRAY2:param.indexOf("[")!=-1?TYPE_ARRAY1:TYPE_GENERAL;
	}
	
	private static boolean isArray(Object array){
		return array.getClass().isArray() || (array instanceof List<?>);
	}
	
	/**
	 * Recurses so nested arrays or Lists nest their brackets. A null element appends nothing, so
	 * [x, null] writes "[x|]".
	 */
	private static void linkObject(StringBuffer sb, Object obj){
		if(obj == null){
		}else if(isArray(obj)){
			sb.append("[");
			int len = getArrayLen(obj);
			for (int i = 0; i < len; i++) {
				Object temp = getArrayValue(obj, i);
				
				if(i > 0){sb.append("|");}
				
				linkObject(sb,temp);
			}
			sb.append("]");
		}else if(obj.getClass() == Date.class){
			sb.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(obj));
		}else{
			sb.append(obj.toString());
		}
	}
	
	public static Object[] resolver(String line, Class<?>... resultCls) throws Exception{
		Object[] result = new Object[resultCls.length];
		
		String[] tempArray = splitString(line, "#");
		// splitString drops empty fields, so "a##b" counts as two fields, and a null written by
		// build can cause this mismatch.
		if(tempArray.length != resultCls.length)throw new Exception("resolver error: types size ????? " + line + " --- "+Arrays.toString(resultCls));
		for (int i = 0; i < tempArray.length; i++) {
			String temp = tempArray[i];
			switch(getType(temp)){
			case TYPE_ARRAY1:{
				// Strips the outer brackets. "[]" splits to nothing and gives an empty array.
				String[] tempA1 = splitString(temp.substring(1, temp.length()-1), "|");
				result[i] = convertToArray_1(resultCls[i], tempA1);
				}
				break;
			case TYPE_ARRAY2:{
				// Strips "[[" and "]]", then splits rows on "]|[", so "[[a|b]|[c]]" becomes the
				// rows {a,b} and {c}.
				String[] tempA11 = splitString(temp.substring(2, temp.length()-2), "]|[");
				String[][] tempA2 = new String[tempA11.length][];
				for (int j = 0; j < tempA2.length; j++) {
					tempA2[j] = splitString(tempA11[j], "|");
				}
				result[i] = convertToArray_2(resultCls[i], tempA2);
				}
				break;
			case TYPE_GENERAL:
				result[i] = convert(resultCls[i], temp);
				break;
			default:
			}
		}
		
		return result;
	}
	


	private static void setArrayValue(Object array, int i, Object param){
		if(array.getClass().isArray()){
			Array.set(array, i, param);
		}else{
			 ((List<Object>)array).set(i, param);
		}
	}
	
	

	/**
	 * Each search for the divider starts after the previous one, and every piece is trimmed with
	 * only non-empty pieces kept. So splitString(" a |b||", "|") gives {"a","b"}.
	 */
	private static String[] splitString(String source, String divide){
		int pos,old_pos = 0;
		boolean isContinu = true;
		Vector<String> vector = new Vector<String>();
		while(isContinu){
			pos = source.indexOf(divide, old_pos);
			if(pos == -1){
				pos = source.length();
				isContinu = false;
			}
			
			/*
			 * 去掉片段末尾的回车符\r
			 */
			int len = pos;
			if(len > 0 && source.charAt(len - 1) == '\r') len--;			
			
			String temp = source.substring(old_pos, len).trim();
			if(!temp.equalsIgnoreCase("")){
				vector.addElement(temp);
			}
			// Stepping past the whole divider is what lets multi-character dividers such as "]|["
			// work.
			old_pos = pos + divide.length();
		}
		String[] strings = new String[vector.size()];
		vector.copyInto(strings);
		return strings;
	}
	
	/**
	 * Any text other than "true", ignoring case, yields false rather than an error.
	 */
	private static boolean toBoolean(String value){
		return Boolean.parseBoolean(value);
	}
	
	private static byte toByte(String value){
		return Byte.parseByte(value);
	}
	
	private static float toFloat(String value){
		return Float.parseFloat(value);
	}
	
	/**
	 * The numeric converters throw NumberFormatException on bad or out-of-range text, and resolver
	 * passes that on to its caller.
	 */
	private static int toInt(String value){
		return Integer.parseInt(value);
	}
	
	private static long toLong(String value){
		return Long.parseLong(value);
	}
	
	private static short toShort(String value){
		return Short.parseShort(value);
	}
	
}
