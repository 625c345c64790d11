/*
 * Database file name and schema version shared with AppDatabase.
 */
package com.quanoto.pet.db

object DbInfo {
    const val DB_NAME = "pet_circle.db"
    /**
     * Raising this without a matching Migration triggers the destructive fallback.
     */
    const val DB_VERSION = 2
}
