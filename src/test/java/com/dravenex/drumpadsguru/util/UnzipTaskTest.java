package com.dravenex.drumpadsguru.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class UnzipTaskTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void extractsThePresetFolderIntoTheDirectory() throws Exception {
        File zip = temp.newFile("kit.zip");
        byte[] sample = {1, 2, 3, 4};
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("kit/"));
            out.putNextEntry(new ZipEntry("kit/kit_12.wav"));
            out.write(sample);
        }
        String dir = temp.getRoot() + "/";
        assertTrue(new UnzipTask(dir + "kit.zip", dir).unzip());
        assertArrayEquals(sample, Files.readAllBytes(new File(dir, "kit/kit_12.wav").toPath()));
    }
}
