/*
 * Static helpers that convert between date strings, Date objects and millisecond timestamps, and
 * do calendar arithmetic on them. Most methods that parse or format build their own
 * SimpleDateFormat per call, in the default time zone and locale, so the pattern passed in must
 * match the input text's layout. The interval methods all parse through stringToDateLong and then
 * subtract epoch milliseconds. Failure handling differs by method: some declare ParseException,
 * while others swallow errors and return "", 0, false, null or "--:--", so callers must know which
 * result means failure.
 */
package com.lorravia.common.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * 日期工具类
 *
 */
public class DateUtil {
  /**
   * Pattern used by dataFormat(Date), getCurrentDateTime and the parsers that strip parts of a
   * full timestamp; text from getCurrentDateTime parses back with it at second precision.
   */
  static public final String FULL_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
  /**
   * Same layout plus a colon and three-digit milliseconds; getCheckedTime formats and parses with
   * it so millisecond offsets survive the round trip.
   */
  static public final String FULL_TIME_FORMAT2 = "yyyy-MM-dd HH:mm:ss:SSS";  //带毫秒数

  /**
   * 方法描述：获取当前时间加上偏移量后的时间（带毫秒数）
   * @param oldTime 偏移量（毫秒）
   * @return  String
   */
  public static String getCheckedTime(long oldTime){
    // Formats now with milliseconds, parses that text back to epoch milliseconds, adds the offset
    // and formats again, e.g. 12:00:00:000 with oldTime 1500 gives 12:00:01:500; a negative offset
    // moves back. If the parse fails the unshifted current time is returned.
    long l = 0;
    try {
      l = stringToDateLong(getCurrentDateTimeStyle(), FULL_TIME_FORMAT2);
      l += oldTime;
      return dataFormat(new Date(l),FULL_TIME_FORMAT2);
    } catch (ParseException e) {
      e.printStackTrace();
    }

    return getCurrentDateTimeStyle();
  }
  /**
   * 86,400,000 milliseconds; the day-interval methods divide by it with integer division, so
   * partial days are truncated toward zero.
   */
  public static long oneday = 24 * 60 * 60 * 1000;

  /**
   * @param DateString 传入的时间
   * @return long
   * @methodDescribe 方法描述: 返回long的日期
   */
  public static long stringToDateLong(String DateString, String style) throws ParseException {
    // Null or empty input yields 0, the epoch, rather than an exception, so an interval method fed
    // an empty string measures from the epoch.
    if (TextUtils.isEmpty(DateString)) {
      return 0;
    }
    // Slashes become dashes so slash-separated text still matches a dash-based pattern; this helps
    // only when the style itself uses dashes.
    if (DateString.contains("/")) {
      DateString = DateString.replaceAll("/", "-");
    }
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(style);
    // Throws ParseException when the text does not start with the pattern; SimpleDateFormat is
    // lenient by default, so out-of-range fields such as month 13 roll over instead of failing.
    return simpleDateFormat.parse(DateString).getTime();
  }

  /**
   * @param DateString 传入的时间
   * @return Date
   * @methodDescribe 方法描述: 字符串转Date
   */
  public static Date stringToDate(String DateString, String style) throws ParseException {
    // Unlike stringToDateLong there is no empty check and no slash replacement, so the text must
    // match the style as given.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(style);
    return simpleDateFormat.parse(DateString);
  }

  /**
   * @param timeStamp 传入的时间戳
   * @return String
   * @methodDescribe 方法描述: long类型的时间戳转为日期格式
   */
  public static String formateLongTime(long timeStamp, String style) {
    // An invalid style makes the SimpleDateFormat constructor throw, which is caught and leaves
    // the result as "".
    String dataTime = "";
    try {
      SimpleDateFormat mDateFormat = new SimpleDateFormat(style);
      dataTime = mDateFormat.format(new Date(timeStamp));
    } catch (Exception e) {
    }
    return dataTime;
  }

  /**
   * @param dateTime1 时间段的开始时间
   * @param dateTime2 时间段的结束时间
   * @return int
   * @throws ParseException
   */
  public static int getIntervalDays(String dateTime1, String dateTime2, String style) throws ParseException {
    // Whole days from dateTime1 to dateTime2: the millisecond difference is divided by oneday and
    // truncated, so 1 day 23 hours gives 1, and a second time earlier than the first gives a
    // negative count. Passing through Calendar leaves the millisecond values unchanged.
    Calendar cal1 = Calendar.getInstance();
    cal1.setTimeInMillis(stringToDateLong(dateTime1, style));
    Calendar cal2 = Calendar.getInstance();
    cal2.setTimeInMillis(stringToDateLong(dateTime2, style));
    return (int) ((cal2.getTimeInMillis() - cal1.getTimeInMillis()) / oneday);
  }

  /**
   * @param dateTime1 时间段的开始时间
   * @param dateTime2 时间段的结束时间
   * @return int
   */
  public static int getIntervalDays(long dateTime1, long dateTime2) {
    // Same truncated division on raw epoch milliseconds, with no parsing involved.
    return (int) ((dateTime2 - dateTime1) / oneday);
  }
  /**
   * @param dateTime1 时间段的开始时间
   * @param dateTime2 时间段的结束时间
   * @return int
   * @throws ParseException
   */
  public static int getIntervalHours(String dateTime1, String dateTime2, String style) throws ParseException {
    Calendar cal1 = Calendar.getInstance();
    cal1.setTimeInMillis(stringToDateLong(dateTime1, style));
    Calendar cal2 = Calendar.getInstance();
    cal2.setTimeInMillis(stringToDateLong(dateTime2, style));
    // Returns only the hour part left after whole days are removed: for a gap of 1 day 5 hours 30
    // minutes, the remainder modulo oneday is 5 h 30 min, which divides to 5.
    return (int) (((cal2.getTimeInMillis() - cal1.getTimeInMillis()) % oneday) / (60 * 60 * 1000));
  }

  /**
   * @param dateTime1 时间段的开始时间
   * @param dateTime2 时间段的结束时间
   * @return int
   * @throws ParseException
   */
  public static int getIntervalMinutes(String dateTime1, String dateTime2, String style) throws ParseException {
    Calendar cal1 = Calendar.getInstance();
    cal1.setTimeInMillis(stringToDateLong(dateTime1, style));
    Calendar cal2 = Calendar.getInstance();
    cal2.setTimeInMillis(stringToDateLong(dateTime2, style));
    // Returns only the minute part: the remainder after whole days, then after whole hours,
    // divided by one minute; the same 1 day 5 hours 30 minutes gap gives 30.
    return (int) (((cal2.getTimeInMillis() - cal1.getTimeInMillis()) % oneday) % (60 * 60 * 1000) / (60 * 1000));
  }

  /**
   * @param dateTime1 时间段的开始时间
   * @param dateTime2 时间段的结束时间
   * @return int
   * @throws ParseException
   */
  public static int getIntervalSeconds(String dateTime1, String dateTime2, String style) throws ParseException {
    Calendar cal1 = Calendar.getInstance();
    cal1.setTimeInMillis(stringToDateLong(dateTime1, style));
    Calendar cal2 = Calendar.getInstance();
    cal2.setTimeInMillis(stringToDateLong(dateTime2, style));
    // Unlike the hour and minute methods this is the total gap in seconds, not a remainder; 1 day
    // 5 hours 30 minutes gives 106200. Gaps beyond roughly 68 years overflow the int cast.
    return (int) ((cal2.getTimeInMillis() - cal1.getTimeInMillis()) / 1000);
  }

  /**
   * @param dateTime1 时间段的开始时间
   * @param dateTime2 时间段的结束时间
   * @return long
   * @throws ParseException
   */
  public static long getIntervalMillSeconds(String dateTime1, String dateTime2, String style) throws ParseException {
    Calendar cal1 = Calendar.getInstance();
    cal1.setTimeInMillis(stringToDateLong(dateTime1, style));
    Calendar cal2 = Calendar.getInstance();
    cal2.setTimeInMillis(stringToDateLong(dateTime2, style));
    // Full signed difference in milliseconds, positive when dateTime2 is later.
    return cal2.getTimeInMillis() - cal1.getTimeInMillis();
  }

  /**
   * @param pattern 日期字符串（yyyy-MM-dd）
   * @return String
   * @methodDescribe 方法描述: 获得下一天
   */
  public static String getNextDay(String pattern) {
    // Expects a yyyy-MM-dd string; returns "" if it does not parse.
    return getFutureDay(pattern, "yyyy-MM-dd", 1);
  }

  /**
   * @return String
   * @methodDescribe 方法描述: 获得若干天之后的日期（yyyy-MM-dd）
   */
  public static String getFutureDay(String pattern, int days) {
    return getFutureDay(pattern, "yyyy-MM-dd", days);
  }

  /**
   * @param pattern pattern 日期字符串
   * @return String
   * @methodDescribe 方法描述: 获得count天之后的日期
   */
  public static String getFutureDay(String pattern, String dateStyle, int count) {
    // Parses and formats with the same dateStyle, so the result keeps the input's layout;
    // Calendar.add carries into month and year, so adding 1 to the last day of a month gives the
    // first of the next. Any failure, including null or unparsable text, returns "".
    String aDate = "";
    try {
      Calendar calendar = GregorianCalendar.getInstance();
      SimpleDateFormat dfs = new SimpleDateFormat(dateStyle);
      calendar.setTime(dfs.parse(pattern));
      calendar.add(Calendar.DATE, count);// 把日期往后增加count天.整数往后推,负数往前移动
      aDate = dfs.format(calendar.getTime());
    } catch (Exception e) {
    }
    return aDate;
  }

    /**
     * @param pattern 时间标准
     * @return String
     * @methodDescribe 方法描述: 得到过去几个月的时间
     */
    public static String getPastMonth(String pattern, int month) {
        // Despite the name the month count is added as given, so callers pass a negative number to
        // go back; Calendar.add clamps the day to the target month's length, so day 31 plus one
        // month into a 30-day month gives day 30.
        String aDate = "";
        try {
            Calendar calendar = GregorianCalendar.getInstance();
            SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");
            calendar.setTime(dfs.parse(pattern));
            calendar.add(Calendar.MONTH, month);// 把日期往后增加若干月.整数往后推,负数往前移动
            aDate = dfs.format(calendar.getTime());
        } catch (Exception e) {
        }
        return aDate;
    }

  /**
   * @param pattern 时间标准
   * @return String
   * @methodDescribe 方法描述: 得到多少天前的日期
   */
  public static String getPastDay(String pattern,int day) {
    // The day count is added as given, so reaching a past date needs a negative value; unparsable
    // input returns "".
    String aDate = "";
    try {
      Calendar calendar = GregorianCalendar.getInstance();
      SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");
      calendar.setTime(dfs.parse(pattern));
      calendar.add(Calendar.DATE, day);// 把日期往后增加若干天.整数往后推,负数往前移动
      aDate = dfs.format(calendar.getTime());
    } catch (Exception e) {
    }
    return aDate;
  }


  /**
   * 方法描述：获取当前年份
   * @return  String
   */
  public static String returnYear() {
    // Year of the current moment in the default time zone, as a decimal string.
    Calendar ca = Calendar.getInstance(TimeZone.getDefault()); //得到一个Calendar的实例
    return String.valueOf(ca.get(Calendar.YEAR)); //获取年份
  }

  /**
   * @return String
   * @methodDescribe 方法描述: 当前的时分
   */
  public static String getCurrentTime() {
    // Current hour and minute in 24-hour form, e.g. "09:05".
    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
    Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
    return formatter.format(curDate);
  }

  /**
   * @return String
   * @methodDescribe 方法描述: 当前的年月日
   */
  public static String getCurrentDate() {
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
    return formatter.format(curDate);
  }

  /**
   * @return String
   * @methodDescribe 方法描述: 当前的年月日时分秒
   */
    @SuppressLint("SimpleDateFormat")
    public static String getCurrentDateTime() {
        SimpleDateFormat formatter = new SimpleDateFormat(FULL_TIME_FORMAT);
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        return formatter.format(curDate);
    }

    /**
     * @return String 带毫秒数的时间
     * @methodDescribe 方法描述: 当前的年月日时分秒
     */
    @SuppressLint("SimpleDateFormat")
    public static String getCurrentDateTimeStyle() {
        // Includes milliseconds, which getCheckedTime relies on when it parses this text back with
        // FULL_TIME_FORMAT2.
        SimpleDateFormat formatter = new SimpleDateFormat(FULL_TIME_FORMAT2);
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        return formatter.format(curDate);
    }


  /**
   * @param pattern 星期序数形式或英文形式变成中文形式
   * @return String
   * @methodDescribe 方法描述: 转换星期的形式
   */
  public static String transWeekToCn(String pattern, String preWord) {
    // Accepts either an English day name, matched case-insensitively on its first three letters,
    // or the Calendar.DAY_OF_WEEK number where 1 is Sunday and 2 is Monday; e.g. ("Tuesday", "周")
    // gives "周二" and ("1", "周") gives "周日". Anything else returns "" without the prefix.
    if (StringUtils.isEmpty(pattern))
      return "";
    // A null prefix is treated as empty so the concatenation never yields the text "null".
    if (null == preWord)
      preWord = "";
    pattern = pattern.toLowerCase();
    if (pattern.startsWith("mon") || pattern.equals("2"))
      return preWord + "一";
    if (pattern.startsWith("tue") || pattern.equals("3"))
      return preWord + "二";
    if (pattern.startsWith("wed") || pattern.equals("4"))
      return preWord + "三";
    if (pattern.startsWith("thu") || pattern.equals("5"))
      return preWord + "四";
    if (pattern.startsWith("fri") || pattern.equals("6"))
      return preWord + "五";
    if (pattern.startsWith("sat") || pattern.equals("7"))
      return preWord + "六";
    if (pattern.startsWith("sun") || pattern.equals("1"))
      return preWord + "日";
    return "";
  }

  /**
   * @param week 星期序数形式变成中文形式
   * @return String
   * @methodDescribe 方法描述: 转换星期的形式
   */
  public static String transNumberWeekToCn(int week, String preWord) {
    // Uses the Calendar.DAY_OF_WEEK numbering, so a value from Calendar.get(Calendar.DAY_OF_WEEK)
    // can be passed directly; 0 or 8 returns "".
    if (null == preWord)
      preWord = "";
    if (week == 2)
      return preWord + "一";
    if (week == 3)
      return preWord + "二";
    if (week == 4)
      return preWord + "三";
    if (week == 5)
      return preWord + "四";
    if (week == 6)
      return preWord + "五";
    if (week == 7)
      return preWord + "六";
    if (week == 1)
      return preWord + "日";
    return "";
  }

  /**
   * @param datestr 时间字符串
   * @param style   时间格式
   * @return String
   * @methodDescribe 方法描述: 时间字符串转任意格式
   */
  public static String dateString2String(String datestr, String style) {
    // Input must be in yyyy-MM-dd HH:mm:ss, with slashes allowed; any failure, including null
    // input or a bad output style, returns the placeholder "--:--" rather than "".
    SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    try {
      // replaceAll takes a regex; "\\/" matches a literal slash.
      datestr = datestr.replaceAll("\\/", "-");
      Date date = mSimpleDateFormat.parse(datestr);
      return dataFormat(date, style);
    } catch (Exception e) {
      return "--:--";
    }

  }

  /**
   * @param date 时间
   * @return String
   * @methodDescribe 方法描述: Date转String
   */
  public static String date2String(Date date) {
    // A null date is replaced by the current time, so unlike dataFormat this does not return ""
    // for null.
    if (date == null) {
      Calendar calendar = Calendar.getInstance();
      date = calendar.getTime();
    }
    return dataFormat(date);
  }

  /**
   * @param date date
   * @return String
   * @methodDescribe 方法描述:日期转字符串
   */
  public static String dataFormat(Date date) {
    return dataFormat(date, FULL_TIME_FORMAT);
  }

  /**
   * @param date  date
   * @param style style
   * @return String
   * @methodDescribe 方法描述:日期转字符串 给定格式化方式
   */
  public static String dataFormat(Date date, String style) {
    // A null date gives "" rather than throwing.
    if (date == null) {
      return "";
    }
    SimpleDateFormat formatter = new SimpleDateFormat(style);
    return formatter.format(date);
  }

  /**
   * 把yyyy-MM-dd HH:mm:ss格式的时间转为MM-dd HH:mm
   *
   * @param time
   * @return
   */
  public static String getDateNoYearSecond(String time) {
    // Parse failures are printed and leave "" as the result; getDateNoYear(String) and
    // getTimeNoSecond handle failure the same way.
    String dateTime = "";
    SimpleDateFormat format;
    try {
      format = new SimpleDateFormat(FULL_TIME_FORMAT);
      Date date = format.parse(time);
      SimpleDateFormat testFormat = new SimpleDateFormat("MM-dd HH:mm");
      dateTime = testFormat.format(date);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return dateTime;
  }

  /**
   * 把yyyy-MM-dd HH:mm:ss格式的时间转为MM-dd
   *
   * @param time
   * @return
   */
  public static String getDateNoYear(String time) {
    String dateTime = "";
    SimpleDateFormat format;
    try {
      format = new SimpleDateFormat(FULL_TIME_FORMAT);
      Date date = format.parse(time);
      SimpleDateFormat testFormat = new SimpleDateFormat("MM-dd");
      dateTime = testFormat.format(date);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return dateTime;
  }

  /**
   * 把yyyy-MM-dd HH:mm:ss格式的时间转为HH:mm
   *
   * @param time
   * @return
   */
  public static String getTimeNoSecond(String time) {
    String dateTime = "";
    SimpleDateFormat format;
    try {
      format = new SimpleDateFormat(FULL_TIME_FORMAT);
      Date date = format.parse(time);
      SimpleDateFormat testFormat = new SimpleDateFormat("HH:mm");
      dateTime = testFormat.format(date);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return dateTime;
  }

  /**
   * Current time without the year, down to seconds; "" only if formatting throws.
   */
  public static String getDateNoYear() {
    String dateTime = "";
    try {
      Date date = new Date();
      SimpleDateFormat testFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
      dateTime = testFormat.format(date);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return dateTime;
  }

  /**
   * @param pattern  时间标准
   * @param addHours 相加的小时数
   * @return String
   */
  public static String getFormatTime(SimpleDateFormat pattern, int addHours) {
    // The caller's formatter decides the output layout and its own time zone; adding hours through
    // Calendar carries into the date, so 23:00 plus 2 hours formats as 01:00 of the next day.
    Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
    // 把时间往后增加addHours小时.整数往后推,负数往前移动
    calendar.add(Calendar.HOUR_OF_DAY, addHours);
    return pattern.format(calendar.getTime());
  }

  /**
   * 把时间戳转为 dd HH:mm 格式
   *
   * @param seconds 时间戳（毫秒）
   * @return
   */
  public static String transSecondToTime(Long seconds) {
    // The argument is epoch milliseconds despite the name; a null Long fails on unboxing inside
    // the try and yields "". Output is day of month plus time, e.g. "05 14:30".
    String dateTime = "";
    try {
      Date date = new Date(seconds);
      SimpleDateFormat testFormat = new SimpleDateFormat("dd HH:mm");
      dateTime = testFormat.format(date);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return dateTime;
  }

  /**
   * 按给定格式比较两个时间，src晚于dis时返回true
   *
   * @param src
   * @param dis
   * @return boolean
   */
  public static boolean DateCompare(String src, String dis, String dateStyle) {
    // Strictly later returns true; equal times and any parse failure return false.
    try {
      SimpleDateFormat sdf = new SimpleDateFormat(dateStyle);
      Date dt1 = sdf.parse(src);
      Date dt2 = sdf.parse(dis);
      return dt1.getTime() > dt2.getTime();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * 两时间比较
   * 时间格式必须满足2008-08-08 08:08这种类型
   *
   * @param src
   * @param dis
   * @return int src较晚返回-1，src较早返回1，相等返回0
   */
  public static int Date2compare(String src, String dis) {
    // The sign is the reverse of compareTo: -1 when src is later, 1 when earlier; a parse failure
    // also returns 0, so it cannot be told apart from equal times. Because parse(String) stops
    // once the pattern is satisfied, trailing seconds in the input are ignored.
    try {
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
      Date dt1 = sdf.parse(src);
      Date dt2 = sdf.parse(dis);
      if (dt1.getTime() > dt2.getTime()) {
        return -1;
      } else if (dt1.getTime() < dt2.getTime()) {
        return 1;
      } else {
        return 0;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return 0;
  }

  /**
   * 把返回的时间格式修改一下跟正常的时间一样
   * @param time 2018-08-14T18:36:16
   * @return
   */
  public static String getNormalTime(String time) {
    // Every "T" is replaced with a space and the text is cut to 19 characters, dropping any
    // fraction or zone suffix; input shorter than 19 characters throws
    // StringIndexOutOfBoundsException.
    return time.replace("T", " ").substring(0, 19);
  }

  /**
   * 方法描述：获取当前时间偏移后的时间
   * @param pattern   时间格式
   * @param calendar  日历字段
   * @param amount    偏移量
   * @return  String
   */
  public static String getCurrentDateByOffset(String pattern, int calendar, int amount)  {
    // calendar is a Calendar field constant such as Calendar.MINUTE and amount may be negative; an
    // invalid pattern or field is caught and yields null, not "".
    SimpleDateFormat sdf;
    String madetime;
    try {
      sdf = new SimpleDateFormat(pattern);
      GregorianCalendar gcal = new GregorianCalendar();
      gcal.add(calendar, amount);
      madetime = sdf.format(gcal.getTime());
    } catch (Exception e) {
      e.printStackTrace();
      madetime = null;
    }
    return madetime;
  }

  /**
   * 方法描述：
   * <p>比较设置的时间与当前时间的大小</p>
   * <p> 设置时间不早于当前时间：true </p>
   * <p> 设置时间早于当前时间：false</p>
   * @param curTime  2017-06-04 20:00:00
   * @return  boolean
   */
  public static boolean TimeCurrent2compare(String curTime) {
    // Null or empty input returns false.
    if (curTime==null||curTime.equals("")){
      return false;
    }
    curTime = curTime.replaceAll("\\/", "-");
    try {
      SimpleDateFormat sdf  = new SimpleDateFormat(FULL_TIME_FORMAT);
      SimpleDateFormat sdf1 = new SimpleDateFormat(FULL_TIME_FORMAT);
      Date dt1              = sdf.parse(curTime);
      // Now is taken from getCurrentDateTime, which has no milliseconds, so both sides compare at
      // second precision and a time equal to the current second returns true.
      Date dt2              = sdf1.parse(getCurrentDateTime());
      if (dt1.getTime() > dt2.getTime()) {
        return true;
      } else if (dt1.getTime()>=dt2.getTime()){
        return true;
      }else {
        return false;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * 设置的时间与当前的时间对比
   *
   * @param src
   * @return long 设置的时间减去当前时间的毫秒数
   */
  public static long compare2CurrentTime(String src) {
    // Null or empty input and parse failures all return 0, the same value as a time equal to now.
    try {
      if (src!=null&&!src.equals("")){
      } else {
        return 0;
      }
      if (src.contains("/")) {
        src = src.replaceAll("/", "-");
      }
      SimpleDateFormat sdf = new SimpleDateFormat(FULL_TIME_FORMAT);
      Date dt1 = sdf.parse(src);
      // The current time keeps its milliseconds while the parsed time has none, so a time in the
      // current second gives a value from -999 to 0; positive means the set time is in the future.
      Date dt2 = new Date();

      return dt1.getTime() - dt2.getTime();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return 0;
  }

  /**
   * 字符串转成时间
   *
   * @param date
   * @return Date
   */
  public static Date getDateFromString(String date, String type) {
    // Null or empty text and text that fails to parse both give null.
    if (date == null || date.equals("")) {
      return null;
    }
    Date d = null;
    SimpleDateFormat sdf2 = new SimpleDateFormat(type);
    try {
      d = sdf2.parse(date);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return d;
  }

  /**
   * 方法描述：
   * <p>获取before之前的日期</p>
   *
   * @param date 指定时间
   * @param day  天数
   * @return Date
   */
  public static Date getDateBefore(Date date, int day) {
    Calendar now = Calendar.getInstance();
    now.setTime(date);
    // Setting DATE out of range relies on the lenient Calendar to normalize: day 3 minus 5 gives
    // day -2, which resolves to the 28th of a preceding 30-day month. Time of day is kept.
    now.set(Calendar.DATE, now.get(Calendar.DATE) - day);
    return now.getTime();
  }

  /**
   * 方法描述：
   * <p>获取after之后的日期</p>
   *
   * @param date 指定时间
   * @param day  天数
   * @return Date
   */
  public static Date getDateAfter(Date date, int day) {
    Calendar now = Calendar.getInstance();
    now.setTime(date);
    // Same normalization forward: day 28 plus 5 in a 30-day month resolves to day 3 of the next
    // month.
    now.set(Calendar.DATE, now.get(Calendar.DATE) + day);
    return now.getTime();
  }

  public static String getMinusFromTwoDate(Date date) {
    try {
      // Both dates are reduced to yyyy-MM-dd first, so time of day is ignored and the count is
      // whole calendar days from date to today.
      int sdays = getIntervalDays(dataFormat(date, "yyyy-MM-dd"), dataFormat(new Date(System.currentTimeMillis()), "yyyy-MM-dd"), "yyyy-MM-dd");
      // Approximates with 365-day years and 30-day months and drops leftover days: 400 days gives
      // 1 year and 35 / 30 = 1 month, "1年1个月"; 20 days leaves year and month at 0, which falls to
      // "1个月".
      int year = sdays / 365;
      int month = sdays % 365 / 30;
      int day = sdays % 365 % 30;
      if (year != 0 && month != 0) {
        return String.valueOf(year) + "年" + month + "个月";
      } else if (year != 0 && month == 0) {
        return String.valueOf(year) + "年";
      } else if (year == 0 && month != 0) {
        return month + "个月";
      } else if (year == 0 && month == 0) {
        return "1个月";
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }

    // Reached only after a ParseException, since the four branches above cover every combination
    // of zero and non-zero.
    return "";
  }

  /**
   * 获取格式化后的时间 2018-01-02 18:00
   *
   * @param time 时间戳（毫秒）
   * @return
   */
  public static String getFormatTime(long time) {
    String style = "yyyy-MM-dd HH:mm";

    return dataFormat(new Date(time), style);
  }

  /**
   * 获取给定时间到现在的时间差
   *
   * @param date
   * @return 相差的天数
   */
  public static long getMinusToNow(Date date) {
    // Truncated whole days from date to now; 47 hours gives 1, and a future date gives 0 or a
    // negative count.
    long now = System.currentTimeMillis();
    Calendar cl = Calendar.getInstance();
    cl.setTime(date);
    long rutrunTime = now - cl.getTimeInMillis();
    rutrunTime /= 1000 * 60 * 60 * 24;
    return rutrunTime;
  }

  /**
   * 从现在开始往前  时间控制
   * @param start  时间，如   2
   * @return
   */
  public static Date getFilterYear(String start) {
    // Null or empty start yields null; otherwise start must be an integer string, and a
    // NumberFormatException from parseInt is not caught.
    if (StringUtils.isEmpty(start))
      return null;
    Calendar cl = Calendar.getInstance();
    cl.setTimeInMillis(System.currentTimeMillis());
    int year = cl.get(Calendar.YEAR);
    int month = cl.get(Calendar.MONTH);
    int date = cl.get(Calendar.DATE);
    // Only year, month and day are reset, so the current time of day is kept; "2" gives the same
    // day two years back, and February 29 in a non-leap target year rolls to March 1 under lenient
    // handling.
    cl.set(year - Integer.parseInt(start), month, date);
    return cl.getTime();
  }

  /**
   * 根据出生时间，返回宝贝的年龄
   *
   * @param date
   * @return 返回的是一个年龄数字，如3
   */
  public static String getIntYearFromDate(Date date) {
    if (date==null){
      return "";
    }
    String age = "";
    try {
      // Age in whole 365-day years from the day difference, so 1000 days gives "2"; a
      // ParseException leaves "".
      age = String.valueOf(getIntervalDays(dataFormat(date, "yyyy-MM-dd"), dataFormat(new Date(System.currentTimeMillis()), "yyyy-MM-dd"), "yyyy-MM-dd") / 365);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return age;
  }

  //date1 > date2 返回>0
  public static int compareDate(Date date1,Date date2){
    // Compares yyyy-MM-dd strings, so time of day is ignored and lexicographic order matches date
    // order while years have four digits. The result is the character difference, not only -1, 0
    // or 1.
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    try {
      String date1Str = df.format(date1);//开始时间
      String date2Str = df.format(date2);//结束时间
      return date1Str.compareTo(date2Str);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return 0;
  }

  /**
   * 根据出生时间获取宝宝年龄
   * @param birthdayMillis
   * @return
   */
  public static String getBabyAge(long birthdayMillis) {
    // Calendar-accurate age by column subtraction with borrowing: birth on day 20 with now on day
    // 5 three months later gives day -15 and month 3, which the borrow below turns into month 2
    // and day -15 plus the previous month's length, 15 for a 30-day month.
    Calendar birthday = Calendar.getInstance();
    birthday.setTimeInMillis(birthdayMillis);
    Calendar now = Calendar.getInstance();
    // 如果inputDate > now，则now.get(Calendar.DAY_OF_MONTH)
    // - inputCalendar.get(Calendar.DAY_OF_MONTH)会出现负数
    int day = now.get(Calendar.DAY_OF_MONTH)
        - birthday.get(Calendar.DAY_OF_MONTH);
    int month = now.get(Calendar.MONTH) - birthday.get(Calendar.MONTH);
    int year = now.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);

    // 按照减法原理，先day相减，不够向month借；然后month相减，不够向year借；最后year相减。
    if (day < 0) {
      month -= 1;
      now.add(Calendar.MONTH, -1);
      // now is moved back a month only to read that month's length; the other fields were already
      // computed.
      day += now.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    // A negative month borrows one year, e.g. -3 becomes 9 and year drops by one.
    if (month < 0) {
      month = (month + 12) % 12;
      year--;
    }
    // Zero parts are left out, so an exact anniversary gives only the years, e.g. "2岁", and a
    // birth today gives "".
    String result = "";
    if (year != 0) {
      result = year + "岁";
    }
    if (month != 0) {
      result += month + "月";
    }
    if (day != 0) {
      result += day + "天";
    }
    return result;
  }

}
