/*
 * FileEntry pairs a file with a base path as a value type, and equality and hashing both use these
 * two fields, so entries work as set members and map keys.
 */
package com.tencent.tddiag.proguard

import java.io.File

class PackingHelper {

  class FileEntry(val file: File, val basePath: String): Comparable<FileEntry> {

    override fun compareTo(other: FileEntry): Int = TODO()

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // An exact class match is required, so an instance of a subclass never equals a FileEntry.
      if (javaClass != other?.javaClass) return false

      other as FileEntry

      if (file != other.file) return false
      if (basePath != other.basePath) return false

      return true
    }

    /**
     * This uses the usual 31-multiplier combination over the same two fields equals compares,
     * which keeps equal entries hashing alike.
     */
    override fun hashCode(): Int {
      var result = file.hashCode()
      result = 31 * result + basePath.hashCode()
      return result
    }

    override fun toString(): String = "FileEntry(file=$file, basePath=$basePath)"
  }
}
