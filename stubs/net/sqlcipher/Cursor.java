/*
 * Stand-in for SQLCipher for Android's net.sqlcipher.Cursor (net.zetetic:android-database-sqlcipher),
 * whose native library cannot load here. Only what greenDAO 3.3.0's EncryptedDatabase uses: the
 * type that rawQuery returns, an android.database.Cursor.
 */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
