/*
 * Extracts ZIP archives into a directory and packs files into a flat ZIP archive, using a 1 KB
 * buffer copy loop in both directions. Both unzip and zip rely on createFile to make parent
 * directories and the target file first. Errors are caught and logged rather than thrown. zip and
 * zipByFolder report the outcome through a callback, while unzip gives no signal of success.
 */
package com.quanoto.pet.infra.common.utils

import com.quanoto.pet.infra.log.KLLog

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.Enumeration
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

object ZipUtils {
    const val TAG = "ZipUtils"
    /**
     * Keeps an existing file as it is; the FileOutputStream opened on it afterwards truncates it.
     */
    private fun createFile(zipFile : String): File {
        val file = File(zipFile)
        if(!file.parentFile.exists()){
            file.parentFile.mkdirs()
        }
        if(!file.exists()){
            file.createNewFile()
        }
        return file
    }

    /**
     * Extraction stops at the first failing entry and leaves the files already written in place.
     */
    fun unzip(zipFile: String, descDir: String) {
        val buffer = ByteArray(1024)
        var inputStream : InputStream? = null
        var outputStream:OutputStream?=null
        try {
            val zip = ZipFile(zipFile)

            var entries: Enumeration<*> = zip.entries()
            var entry: ZipEntry? = null
            while (entries.hasMoreElements()) {
                entry = entries.nextElement() as ZipEntry
                val entryName = entry.name
                // For descDir /data/out and entry ../x, this path resolves to /data/x, which lacks
                // the /data/out/ prefix, so the check below skips the entry.
                var filePath = StringBuilder().append(descDir).append(File.separator).append(
                    entryName
                ).toString()
                // 跳过指向解压目录之外的条目
                if (!File(filePath).canonicalPath.startsWith(File(descDir).canonicalPath + File.separator)) {
                    continue
                }
                if (entry.isDirectory) {
                    File(filePath).mkdirs()
                    continue
                }
                // Each entry's streams are closed once it is written; finally closes the last
                // pair if an error interrupts it.
                inputStream = zip.getInputStream(entry)
                val file = createFile(filePath)
                outputStream = FileOutputStream(file)
                var len = inputStream.read(buffer)
                // read returns -1 at the end of the entry, which ends the copy.
                while (len > 0) {
                    outputStream.write(buffer, 0, len)
                    len = inputStream.read(buffer)
                }
                inputStream.close()
                outputStream.close()
            }
        } catch (e: Exception) {
            KLLog.d(TAG,  "Zip解压异常 errorMsg == "+e.message)
        }finally {
            inputStream?.close()
            outputStream?.close()
        }
    }

    fun zip(files: List<File>, zipFilePath: String, result: (Boolean) -> Unit) {
        // An empty list returns without invoking result.
        if (files.isEmpty()) return
        val file = createFile(zipFilePath)
        val bufInt = 1024*1
        val buf = ByteArray(bufInt)
        var len :Int
        var zos:ZipOutputStream? = null
        var ins: FileInputStream? = null
        try{
            zos = ZipOutputStream(FileOutputStream(file))
            for (i in files.indices) {
                val f = files[i]
                if(f.exists()){
                    // Entries use only the file name, so two files with the same name make
                    // putNextEntry throw and result receives false. Files that do not exist are
                    // skipped silently.
                    zos.putNextEntry(ZipEntry(f.name))
                    ins = FileInputStream(f)
                    do{
                        len = ins.read(buf)
                        if(len > 0){
                            zos.write(buf, 0, len)
                        }
                    } while(len > 0)
                    ins.close()
                    zos.closeEntry()
                }
            }
            result(true)
        } catch (e:Exception){
            result(false)
            KLLog.d(TAG,  "Zip压缩异常 errorMsg == "+e.message)
        } finally {
            try{
                ins?.close()
            }catch(e:Exception){
            }
            try{
                zos?.close()
            }catch(e:Exception){
            }

        }
    }

    /**
     * Zips only the regular files directly inside fileDir, not its subdirectories. A missing,
     * non-directory or empty folder returns without calling result.
     */
    fun zipByFolder(fileDir: String, zipFilePath: String, result: (Boolean) -> Unit) {
        val resumeDir = File(fileDir)
        if( resumeDir.exists() && resumeDir.isDirectory) {
            val file = resumeDir.listFiles()
            if(file.isNullOrEmpty()){
                return
            }
            zip(file.filter { it.isFile },zipFilePath,result)
        }
    }
}
