/*
 * Hands out BulkInsert objects. getBulkInsert creates one shared factory on its first call, then
 * builds a fresh BulkInsert on every call. setup binds each BulkInsert to a table record and to a
 * statement list that the caller owns.
 */
package com.base.data;

import com.lib.fram.database.BaseRecord;

import java.util.ArrayList;

public class BulkInsertFactory {

    private static BulkInsertFactory instance;

    private BulkInsertFactory() {
    }

    private BulkInsert createBulkInsert() {
        return new BulkInsert();
    }

    public static BulkInsert getBulkInsert() {
        if (instance == null) {
            instance = new BulkInsertFactory();
        }
        return instance.createBulkInsert();
    }

    /**
     * This is a non-static inner class, so every instance needs an enclosing factory, and that is
     * why getBulkInsert creates the factory before building one.
     */
    public class BulkInsert {

        private BaseRecord table;
        private ArrayList<String> statements;

        private BulkInsert() {
        }

        public void setup(BaseRecord table, ArrayList<String> statements) {
            this.table = table;
            this.statements = statements;
            prepare();
        }

        private void prepare() {

        }

        /**
         * The table name is joined to values with no space between them, so values must start with
         * one: " values (1)" gives "insert into <table> values (1)".
         */
        private void addStatement(String values) {
            statements.add("insert into "+table.tableName()+values);
        }
    }
}
