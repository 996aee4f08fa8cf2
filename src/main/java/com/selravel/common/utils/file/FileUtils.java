/*
 * Decides by file extension whether a resource name may be previewed or downloaded, or converted
 * to PDF.
 */
package com.selravel.common.utils.file;

import com.selravel.common.utils.StringUtils;

/**
 * 文件处理工具类
 * 
 */
public class FileUtils
{
    /** 允许预览或下载的扩展名 */
    private static final String[] ALLOWED_EXTENSION = { "bmp", "gif", "jpg", "jpeg", "png", "doc", "docx", "xls",
            "xlsx", "ppt", "pptx", "txt", "pdf" };

    /** 可转换为PDF的扩展名 */
    private static final String[] OFFICE_EXTENSION = { "doc", "docx", "xls", "xlsx", "ppt", "pptx" };

    /**
     * 检查文件是否可预览或下载
     */
    public static boolean checkAllowDownload(String resource)
    {
        // Only the text after the last dot is compared, ignoring case, so "x.tar.DOCX" matches
        // docx; a name with no dot gives an empty extension and is refused.
        return StringUtils.equalsAnyIgnoreCase(StringUtils.substringAfterLast(resource, "."), ALLOWED_EXTENSION);
    }

    /**
     * 检查文件是否可转换为PDF
     */
    public static boolean checkAllowConvertToPdf(String resource)
    {
        // Only Office formats qualify, so pdf, txt and images are refused here even though
        // downloads allow them.
        return StringUtils.equalsAnyIgnoreCase(StringUtils.substringAfterLast(resource, "."), OFFICE_EXTENSION);
    }
}
