package com.elnovel.bwallet.db;

import java.lang.reflect.Field;

/**
 * Test helper: closes and forgets the ExpenseDBHelper singleton after a test, so that the next
 * test's fresh application opens its own fresh database.
 */
public final class DbReset {
    private DbReset() {
    }

    public static void reset() {
        try {
            Field f = ExpenseDBHelper.class.getDeclaredField("instance");
            f.setAccessible(true);
            ExpenseDBHelper helper = (ExpenseDBHelper) f.get(null);
            if (helper != null) {
                helper.close();
            }
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
