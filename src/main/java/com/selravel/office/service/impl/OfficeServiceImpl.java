/*
 * Maps a "/profile" resource path to a file under the configured profile directory, optionally
 * converts it to a PDF beside it, and optionally sets POSIX permissions. convertDoc runs these in
 * order (download check, containment check, conversion, permissions) and returns the final file
 * path.
 */
package com.selravel.office.service.impl;

import com.selravel.common.config.SealConfig;
import com.selravel.common.utils.StringUtils;
import com.selravel.common.utils.file.FileUtils;
import com.selravel.office.service.IOfficeService;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;
import java.util.HashSet;
import java.util.Set;

import org.jodconverter.DocumentConverter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 档案转换服务
 * 
 */
@Service
public class OfficeServiceImpl implements IOfficeService
{
    /**
     * Office文档转换器
     */
    @Autowired
    private DocumentConverter documentConverter;

    @Override
    public String convertDoc(String resource, Boolean isConvert, Boolean isRead, Boolean isWrite) throws Exception
    {
        if(!FileUtils.checkAllowDownload(resource)){
            throw new Exception(StringUtils.format("资源文件({})非法，不允许预览或下载。 ", resource));
        }

        //本地资源路径
        String localPath = SealConfig.getProfile();
        //资源文件的本地路径
        String oldFilePath = localPath + StringUtils.substringAfter(resource, "/profile");
        // Paths are made absolute and normalized so ".." segments collapse before comparing; with
        // profile /data/p, resource "/profile/../etc/x" becomes /data/etc/x and fails startsWith.
        Path basePath = Paths.get(localPath).toAbsolutePath().normalize();
        Path resolvedPath = Paths.get(oldFilePath).toAbsolutePath().normalize();
        // Path.startsWith compares whole name elements, so /data/p2 does not count as inside
        // /data/p.
        if (!resolvedPath.startsWith(basePath))
        {
            throw new Exception(StringUtils.format("资源文件({})非法，不允许预览或下载。 ", resource));
        }

        //转换为PDF
        if (isConvert && FileUtils.checkAllowConvertToPdf(resource))
        {
            // The PDF name replaces the text after the last dot, e.g. /data/p/a/report.docx gives
            // /data/p/a/report.pdf.
            File newFile = new File(StringUtils.substringBeforeLast(oldFilePath, ".") + ".pdf");
            // An existing PDF is reused without converting again.
            if(!newFile.exists()){
                File oldFile = new File(oldFilePath);
                documentConverter.convert(oldFile).to(newFile).execute();
            }
            // After conversion, the PDF rather than the source file gets the permissions and is
            // returned.
            oldFilePath = newFile.getAbsolutePath();
        }
        //设置文件权限：所有者可读写，其他用户按需可读、可写
        if(isRead || isWrite){
            // The set replaces every existing bit, so group permissions are cleared.
            Set<PosixFilePermission> perms = new HashSet<PosixFilePermission>(4);
            perms.add(PosixFilePermission.OWNER_READ);
            perms.add(PosixFilePermission.OWNER_WRITE);
            if(isRead){
                perms.add(PosixFilePermission.OTHERS_READ);
            }
            if(isWrite){
                perms.add(PosixFilePermission.OTHERS_WRITE);
            }
            Path oldPath = Paths.get(oldFilePath);
            // Throws UnsupportedOperationException on file systems without POSIX attributes.
            Files.setPosixFilePermissions(oldPath, perms);
        }
        return oldFilePath;
    }

}
