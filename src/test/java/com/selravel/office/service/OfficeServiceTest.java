/*
 * Runs the office service against real LibreOffice with the profile root at target/profile,
 * checking the output path, PDF header and permissions, reuse of an existing PDF, and refusal of
 * bad paths and types.
 */
package com.selravel.office.service;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.PosixFilePermissions;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * 档案转换服务测试（真实 LibreOffice）
 * 
 */
@SpringBootTest(properties = "seal.profile=target/profile")
public class OfficeServiceTest
{
    @Autowired
    private IOfficeService officeService;

    /**
     * Copies the shared fixture into the upload folder under the given name and deletes any
     * earlier PDF, so each test starts with only the source document.
     */
    private Path copyDocx(String name) throws Exception
    {
        Path docx = Paths.get("target/profile/upload", name + ".docx");
        Files.createDirectories(docx.getParent());
        Files.copy(Paths.get("src/test/resources/a.docx"), docx, StandardCopyOption.REPLACE_EXISTING);
        Files.deleteIfExists(Paths.get("target/profile/upload", name + ".pdf"));
        return docx;
    }

    /**
     * Needs a POSIX file system; returns the nine-letter form such as rw-r--r--.
     */
    private static String perms(Path path) throws Exception
    {
        return PosixFilePermissions.toString(Files.getPosixFilePermissions(path));
    }

    @Test
    public void convertsDocxToPdf() throws Exception
    {
        copyDocx("a");
        // The /profile prefix is expected to resolve under target/profile, and the result is an
        // absolute path.
        Path pdf = Paths.get(officeService.convertDoc("/profile/upload/a.docx", true, true, false));
        assertEquals(Paths.get("target/profile/upload/a.pdf").toAbsolutePath(), pdf);
        assertTrue(new String(Files.readAllBytes(pdf)).startsWith("%PDF"));
        assertEquals("rw----r--", perms(pdf));
    }

    @Test
    public void reusesExistingPdfAndSkipsConversion() throws Exception
    {
        Path docx = copyDocx("b");
        Path pdf = Files.writeString(Paths.get("target/profile/upload/b.pdf"), "old");
        // An existing PDF is returned without being rewritten, yet its permissions are still
        // expected to change.
        assertEquals(pdf.toAbsolutePath().toString(), officeService.convertDoc("/profile/upload/b.docx", true, false, true));
        assertEquals("old", Files.readString(pdf));
        assertEquals("rw-----w-", perms(pdf));
        // With the first flag false, the source document's own path comes back instead of a PDF.
        assertEquals(docx.toString(), officeService.convertDoc("/profile/upload/b.docx", false, false, false));
    }

    @Test
    public void refusesPathOutsideProfileAndDisallowedType()
    {
        // A dot-dot segment that leaves the profile root and a script extension must both throw.
        assertThrows(Exception.class, () -> officeService.convertDoc("/profile/../a.docx", false, false, false));
        assertThrows(Exception.class, () -> officeService.convertDoc("/profile/upload/run.sh", false, false, false));
    }
}
