/*
 * Walks Android database cursors for callers and closes each non-null cursor it is given, whether
 * the walk succeeds or an exception escapes. forEachRow hands every row to a callback, while
 * mapFirstRow turns only the first row into a value. Both log failures to Crashlytics instead of
 * throwing, and as instance methods they need a CursorUtils object.
 */
package com.ixlevio.util;

import android.database.Cursor;

import com.crashlytics.android.Crashlytics;
import com.ixlevio.core.callback.CursorCallback;
import com.ixlevio.core.callback.CursorMapper;

public class CursorUtils {

    public void forEachRow(Cursor cursor, CursorCallback<Cursor> cursorCallback) {

        if (cursor != null) {

            try {

                if (cursor.getCount() > 0) {

                    if (cursor.moveToFirst()) {

                        do {

                            // An error from a single row is logged and the loop moves on to the
                            // next row.
                            try {

                                cursorCallback.onResponse(cursor);

                            } catch (Exception e) {

                                Crashlytics.logException(e);
                            }

                        } while (cursor.moveToNext());
                    }

                }

                cursor.close();

            } catch (Exception e) {

                // Closing here too means a failure in getCount or a cursor move still releases the
                // cursor.
                cursor.close();
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Returns null when the cursor is null or empty, or when the mapper throws.
     */
    public <T> T mapFirstRow(Cursor cursor, CursorMapper<T, Cursor> cursorMapper) {

        T result = null;
        if (cursor != null) {

            try {

                if (cursor.getCount() > 0) {

                    if (cursor.moveToFirst()) {

                        try {

                            result = cursorMapper.onResponse(cursor);

                        } catch (Exception e) {

                            Crashlytics.logException(e);
                        }
                    }
                }

                cursor.close();

            } catch (Exception e) {

                cursor.close();
                Crashlytics.logException(e);
            }
        }

        return result;
    }
}
