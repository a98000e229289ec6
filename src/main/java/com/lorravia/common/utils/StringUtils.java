/*
 * Static string helpers: empty checks with placeholder formatting, sign tests on numeric text, a
 * reflection pass that resets null String properties through getter/setter pairs, px-to-dp
 * conversion, joining, width conversion, second formatting and lowercase sorting. Of these, only
 * fillObjectNull calls others, relying on parGetName, parSetName and checkGetMet to build and find
 * accessor names.
 */
package com.lorravia.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 字符串处理工具类
 *
 */
public class StringUtils {

    /**
     * Returns "" for an empty string, otherwise the string itself
     */
    public static String formatNull(String str) {
        // Uses isEmpty, so whitespace-only text and the literal "null" also come back as "".
        return isEmpty(str) ? "" : str;
    }

    /**
     * Returns "--" for an empty string, otherwise the string itself
     */
    public static String formatFill(String str) {
        // Unlike formatNull, TextUtils.isEmpty treats only null and length zero as empty, so "  "
        // and "null" are returned unchanged.
        return TextUtils.isEmpty(str) ? "--" : str;
    }

    /**
     * Returns "--" for null, otherwise the number as string
     */
    public static String formatFill(Integer str) {
        return str == null ? "--" : str.toString();
    }

    /**
     * The judge string is empty
     *
     * @param string Strings to verify
     * @return true if null, blank or "null"
     */
    public static boolean isEmpty(String string) {
        // The null test comes first so equals and trim are never called on null; e.g. "   " trims
        // to length 0 and counts as empty.
        return string == null || string.equals("") || string.trim().length() <= 0 || string.equals("null");
    }

    /**
     * Whether the number string is zero or negative
     */
    public static boolean hasMinus(String value, String type) {
        // Null or "" returns false before any parsing; non-numeric text makes the parse throw
        // NumberFormatException, and a type other than the three names falls through to false.
        // Example: ("0", "int") gives true, ("1.5", "float") gives false.
        if (value == null || value.equals("")) {
            return false;
        }
        if (type.equals("int")) {
            if ((Integer.parseInt(value) <= 0)) {
                return true;
            }
        } else if (type.equals("float")) {
            if ((Float.parseFloat(value) <= 0)) {
                return true;
            }
        } else if (type.equals("double")) {
            if ((Double.parseDouble(value) <= 0)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Tries to replace null property values of the object via reflection
     */
    public static Object fillObjectNull(Object obj) {
        if (obj != null) {
            Class<?> c = obj.getClass();
            // Accessor presence is checked against declared methods only, while the calls
            // themselves go through getMethod, which looks up public methods.
            Method[] methods = c.getDeclaredMethods();
            Field[] fields = c.getDeclaredFields();
            for (Field field : fields) {
                // Any exception for a field, from building the name through invocation, is caught
                // so the loop moves on to the next field.
                try {
                    String gm = StringUtils.parGetName(field.getName());
                    Object reValue = null;

                    if (StringUtils.checkGetMet(methods, gm)) {
                        reValue = c.getMethod(gm).invoke(obj);
                        // If null or the string "null"
                        if (reValue == null || reValue.equals("null") || reValue.equals("NULL")) {
                            String sm = StringUtils.parSetName(field.getName());
                            if (StringUtils.checkGetMet(methods, sm)) {
                                Object[] setvals = new Object[]{};
                                // String fields get "" as the setter argument, so a null name read
                                // through getName is replaced by calling setName("").
                                if (field.getType() == String.class) {
                                    setvals = new Object[]{""};
                                }

                                c.getMethod(sm, field.getType()).invoke(obj, setvals);

                            }
                        }
                    }

                } catch (Exception e) {
                }
            }
        }
        return obj;
    }

    /**
     * Get the setter method name of the property
     */
    public static String parSetName(String field) {
        if (null == field || "".equals(field)) {
            return null;
        }
        int startIndex = 0;
        if (field.charAt(0) == '_')
            startIndex = 1;
        // One leading underscore is skipped before capitalising, e.g. "_age" gives "setAge" and
        // "x" gives "setX"; a field named only "_" makes substring throw.
        return "set" + field.substring(startIndex, startIndex + 1).toUpperCase() + field.substring(startIndex + 1);
    }

    /**
     * Get the getter method name of the property
     */
    public static String parGetName(String fieldName) {
        if (null == fieldName || "".equals(fieldName)) {
            return null;
        }
        int startIndex = 0;
        if (fieldName.charAt(0) == '_')
            startIndex = 1;
        // Same rule as parSetName: "userName" gives "getUserName" and "_id" gives "getId".
        return "get" + fieldName.substring(startIndex, startIndex + 1).toUpperCase() + fieldName.substring(startIndex + 1);
    }


    /**
     * Whether a method with the given name exists
     */
    public static boolean checkGetMet(Method[] methods, String gm) {
        // Only names are compared, so any overload with that name counts as a match.
        for (Method method : methods) {
            if (gm.equals(method.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Will px (pixels) unit converted into dp (density-independent pixels),Be able to ensure the same physical size in different screen resolutions
     */
    public static int PxToDp(float pxValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest: 45 px at density 2.0
        // gives 22.5 + 0.5, cast to 23.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * True when any element equals string; a null array gives false, and a null element throws
     * when it is reached.
     */
    public static boolean hasString(String[] strings, String string) {
        if (strings == null) {
            return false;
        }
        for (int i = 0; i < strings.length; i++) {
            if (strings[i].equals(string)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Object converted to string
     */
    public static String objectToStr(Object o) {
        return o == null ? "" : o.toString();
    }

    /**
     * String array is concatenated string
     */
    public static String strArrToStr(String[] s) {
        if (s != null) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < s.length; i++) {
                // The comma goes before every element except the first, so ["a","b"] gives "a,b"
                // with no trailing separator.
                if (i != 0) buffer.append(",");
                buffer.append(s[i]);
            }
            return buffer.toString();
        }
        return "";
    }

    /**
     * Converts full-width characters to half-width
     */
    public static String toDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // Char 12288 maps to 32, and chars strictly between 65280 and 65375 shift down by
            // 65248, e.g. 65281 becomes 33; all other chars are kept.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }


    /**
     * Formats seconds as hours, minutes and seconds
     */
    public static String secondToStr(int second) {
        String str = "";

        // Example: 45 gives 45'', 125 gives 2'5'', 3725 gives 1h2'5''; negative input falls into
        // this first branch.
        if (second < 60) {
            str = second + "''";
        } else if (second >= 60 && second < 3600) {
            str = second / 60 + "'" + second % 60 + "''";
        } else if (second >= 3600) {
            str = second / 3600 + "h" + second % 3600 / 60 + "'" + second % 60 + "''";
        }
        return str;
    }


    /**
     * 字符串排序
     */
    public static ArrayList<String> getSortList(ArrayList<String> orgList) {
        ArrayList<String> sortList = new ArrayList<>();
        if (orgList == null || orgList.size() <=0){
            return sortList;
        }
        String[] strings = new String[orgList.size()];
        for (int i = 0; i < orgList.size(); i++) {
            String filter = orgList.get(i);
            StringBuffer stringBuffer = new StringBuffer();
            // Each string is lowercased character by character, so the returned list holds
            // lowercased copies rather than the original strings.
            for (int j = 0; j < filter.length(); j++) {
                if (Character.isUpperCase(filter.charAt(j))) {
                    stringBuffer.append(Character.toLowerCase(filter.charAt(j)));
                }else {
                    stringBuffer.append(filter.charAt(j));
                }
            }

            Log.i("-=test=测试字母大小写转化-=->", "getSortList= " + stringBuffer.toString());
            strings[i] = stringBuffer.toString();
        }

        // Natural String order on the lowercased copies makes the sort case-insensitive, e.g.
        // ["Banana","apple"] gives ["apple","banana"].
        Arrays.sort(strings);
        List<String> list = Arrays.asList(strings);
        for (int i = 0; i < list.size(); i++) {
            Log.i("-=test=测试字母排序-=->", "= " + list.get(i));
            sortList.add(list.get(i));
        }

        return sortList;
    }
}
