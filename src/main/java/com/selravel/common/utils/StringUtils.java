/*
 * Adds SLF4J-style placeholder formatting to the Commons Lang string helpers.
 */
package com.selravel.common.utils;

import org.slf4j.helpers.MessageFormatter;

/**
 * 字符串工具类
 * 
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils
{
    /**
     * 格式化文本，依次以参数替换占位符 {}
     */
    public static String format(String template, Object... params)
    {
        // Each {} takes the next parameter in order, e.g. ("{} of {}", 1, 2) gives "1 of 2".
        return MessageFormatter.arrayFormat(template, params).getMessage();
    }
}
