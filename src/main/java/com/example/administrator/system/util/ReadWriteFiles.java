/*
 * Reports whether a non-null path names an existing file or directory.
 */
package com.example.administrator.system.util;

import java.io.File;

/**
 * 文件读写
 */
public class ReadWriteFiles {

    public static boolean isExist(String path) {
        return path != null && new File(path).exists();
    }
}
