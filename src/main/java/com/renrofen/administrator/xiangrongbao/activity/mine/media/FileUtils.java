/*
 * Manages one external-storage subdirectory per recording type. The constructor picks and creates
 * that directory. mergeAudioFiles joins named AMR segments found there into one new file, and
 * deleteFiles removes named files from it. Both resolve each name against the directory, so
 * callers pass bare file names, not paths.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.media;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * 录音文件的目录、合并与删除。文件在 SD 卡的 xiangrongpai 目录下，按类型分子目录。
 */
public class FileUtils {
    /** 各类型的子目录：0 为录音 */
    private static final String[] DIRECTORS = {"record"};
    /** AMR 文件头，合并时只保留第一个 */
    private static final byte[] AMR_HEADER = "#!AMR\n".getBytes();

    private File director;

    public FileUtils(int type) {
        // type indexes DIRECTORS, so 0 is the one valid value; any other value throws
        // ArrayIndexOutOfBoundsException here.
        director = new File(Environment.getExternalStorageDirectory(), "xiangrongpai" + File.separator + DIRECTORS[type]);
        if (!director.exists()) {
            // mkdirs also creates the xiangrongpai parent when it is missing.
            director.mkdirs();
        }
    }

    /**
     * 文件所在的目录
     */
    public String getFileDirector() {
        return director.getAbsolutePath();
    }

    /**
     * 把目录下的几段 AMR 录音按顺序接成一个新文件（去掉后面各段的文件头）
     *
     * @return 合并后的文件；没有录音段时为 null
     */
    public File mergeAudioFiles(List<String> fileNames) throws IOException {
        if (fileNames.isEmpty()) {
            return null;
        }
        // A millisecond timestamp names the result, so merges made at different moments get
        // distinct names of the form <millis>_merge.amr.
        File merged = new File(director, System.currentTimeMillis() + "_merge.amr");
        OutputStream out = new FileOutputStream(merged);
        try {
            // One header is written first and each segment's own header is skipped below, so three
            // segments give one header followed by the three audio bodies in list order.
            out.write(AMR_HEADER);
            byte[] buffer = new byte[4096];
            for (String fileName : fileNames) {
                // A missing segment throws FileNotFoundException out of the method; the finally
                // blocks close the streams opened so far.
                InputStream in = new FileInputStream(new File(director, fileName));
                try {
                    // 跳过这一段自己的文件头
                    in.skip(AMR_HEADER.length);
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    in.close();
                }
            }
        } finally {
            out.close();
        }
        return merged;
    }

    /**
     * 删除目录下的这些文件
     */
    public void deleteFiles(List<String> fileNames) {
        for (String fileName : fileNames) {
            File file = new File(director, fileName);
            // Names with no file are skipped, so a list can hold files that are already gone.
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
