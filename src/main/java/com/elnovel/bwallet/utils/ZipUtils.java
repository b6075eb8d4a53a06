/*
 * zipByFolder writes the files of one folder into a flat zip, naming each entry by its file name.
 * unzip reads such a zip back, writing each file entry into a single destination folder. Both
 * methods stream their bytes through copy.
 */
package com.elnovel.bwallet.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Packs the receipt-image folder into one zip for backup, and unpacks a downloaded one.
 */
public class ZipUtils {

    /**
     * Writes every file directly in folderPath into the zip file zipPath, by file name.
     */
    public static void zipByFolder(String folderPath, String zipPath) throws IOException {
        File[] files = new File(folderPath).listFiles();
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipPath))) {
            // The output zip is already created at this point, so a missing or unreadable folder
            // still leaves an empty zip at zipPath.
            if (files == null) {
                return;
            }
            for (File file : files) {
                // Subfolders are skipped, so nested files are not packed.
                if (!file.isFile()) {
                    continue;
                }
                zos.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    copy(in, zos);
                }
                zos.closeEntry();
            }
        }
    }

    /**
     * Extracts the zip's files into destinationDir, creating it if needed.
     */
    public static void unzip(File zipFile, String destinationDir) throws IOException {
        File dir = new File(destinationDir);
        dir.mkdirs();
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    continue;
                }
                // Only the last part of the entry name is kept, so every entry lands directly in
                // dir, and entries that share a file name overwrite each other.
                try (OutputStream out = new FileOutputStream(new File(dir, new File(entry.getName()).getName()))) {
                    copy(zis, out);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // On a ZipInputStream, read returns -1 at the end of the current entry, so each call to
        // copy writes exactly one entry.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
