/*
 * Binds the seal.profile property to a static field, so any code can read it without injection.
 */
package com.selravel.common.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 读取项目相关配置
 * 
 */
@Component
@ConfigurationProperties(prefix = "seal")
public class SealConfig
{
    /** 上传路径 */
    private static String profile;

    public static String getProfile()
    {
        return profile;
    }

    public void setProfile(String profile)
    {
        // The static getter returns null until Spring binds the property.
        SealConfig.profile = profile;
    }
}
