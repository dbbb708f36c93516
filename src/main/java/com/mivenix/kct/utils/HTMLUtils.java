/*
 * Turns an HTML fragment into plain text by changing <br/> tags into newlines and then deleting
 * every remaining tag.
 */
package com.mivenix.kct.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HTMLUtils {
    //java获取去除html标签后的字符串
    public static String getHTMLStr(String inputString) {
        String htmlStr = inputString; //含html标签的字符串
        Pattern p_html;
        Matcher m_html;

        String regEx_html = "<[^>]+>"; //定义HTML标签的正则表达式
        String br = "<br/>"; //定义换行标签的正则表达式
        // Matches only the exact text <br/>, in any letter case; <br> or <br /> is removed later
        // by the tag pattern, without a newline.
        Pattern pattern_br = Pattern.compile(br, Pattern.CASE_INSENSITIVE);
        Matcher matcher_br = pattern_br.matcher(htmlStr);
        htmlStr = matcher_br.replaceAll("\n"); //过滤换行标签

        // Removes everything from < to the next >, so "a\nb<p>c</p>" becomes "a\nbc"; entities
        // such as &amp; are left as they are.
        p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        m_html = p_html.matcher(htmlStr);
        htmlStr = m_html.replaceAll(""); //过滤html标签

        return htmlStr;//返回文本字符串
    }
}
