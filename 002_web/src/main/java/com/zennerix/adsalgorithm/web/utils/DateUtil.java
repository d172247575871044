/*
 * Reads the hour, ISO weekday or whole-minute gap from date strings, parsing each with its
 * DateStyle pattern. Each public method parses through one shared helper and returns null as soon
 * as any input is missing or unparsable.
 */
package com.zennerix.adsalgorithm.web.utils;

import com.zennerix.adsalgorithm.facade.enums.DateStyle;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * 日期工具：日期为null或不符合格式时返回null
 */
public final class DateUtil {

    private DateUtil() {

    }

    /**
     * 小时(0-23)
     */
    public static Integer getHour(String date, DateStyle dateStyle) {
        LocalDateTime time = parse(date, dateStyle);
        return time == null ? null : time.getHour();
    }

    /**
     * 星期(周一1 ... 周日7)
     */
    public static Integer getWeekNumber(String date, DateStyle dateStyle) {
        LocalDateTime time = parse(date, dateStyle);
        return time == null ? null : time.getDayOfWeek().getValue();
    }

    /**
     * 从otherDate到date的整分钟数
     */
    public static Integer getIntervalMinutes(String date, String otherDate, DateStyle dateStyle, DateStyle otherDateStyle) {
        LocalDateTime time = parse(date, dateStyle);
        LocalDateTime otherTime = parse(otherDate, otherDateStyle);
        if (time == null || otherTime == null) {
            return null;
        }
        // Duration.toMinutes truncates toward zero: with date 15:30:00 and otherDate 14:00:00 the
        // result is 90, and it is negative when date is earlier.
        return (int) Duration.between(otherTime, time).toMinutes();
    }

    /**
     * Only a parse failure is turned into null; a null dateStyle still throws, and a new formatter
     * is built on every call.
     */
    private static LocalDateTime parse(String date, DateStyle dateStyle) {
        if (date == null) {
            return null;
        }
        try {
            return LocalDateTime.parse(date, DateTimeFormatter.ofPattern(dateStyle.getValue()));
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
