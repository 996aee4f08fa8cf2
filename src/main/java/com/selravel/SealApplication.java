/*
 * Starts the Spring context, passes the first four arguments to the office service's convertDoc,
 * prints the returned path, then closes the context.
 */
package com.selravel;

import com.selravel.office.service.IOfficeService;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * 启动程序：转换 args[0] 并打印文件的本地路径
 * 
 */
@SpringBootApplication
public class SealApplication
{
    public static void main(String[] args) throws Exception
    {
        try (ConfigurableApplicationContext context = SpringApplication.run(SealApplication.class, args))
        {
            // Four arguments are required; Boolean.valueOf yields true only for "true" in any
            // letter case, so any other text means false.
            String path = context.getBean(IOfficeService.class).convertDoc(args[0], Boolean.valueOf(args[1]),
                    Boolean.valueOf(args[2]), Boolean.valueOf(args[3]));
            System.out.println(path);
        }
    }
}
