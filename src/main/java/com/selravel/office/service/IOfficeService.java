package com.selravel.office.service;

/**
 * 档案转换服务
 * 
 */
public interface IOfficeService
{
    /**
     * 按需转换为PDF并设置文件权限
     * 
     * @param resource     资源文件路径（"/profile"）
     * @param isConvert    是否转换为PDF
     * @param isRead       是否允许其他用户查看
     * @param isWrite      是否允许其他用户编辑
     * 
     * @return 文件的本地路径
     */
    public String convertDoc(String resource, Boolean isConvert, Boolean isRead, Boolean isWrite) throws Exception;

}
