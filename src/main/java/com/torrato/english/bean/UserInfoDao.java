/*
 * Maps UserInfo objects to rows of the USER_INFO table and back for greenDAO. Properties,
 * createTable, bindValues and both readEntity methods share one fixed column order: id,
 * member_name, member_teacher_name, member_teacher_avatar. A new field must therefore be added at
 * the same position in all of them. Writes go through bindValues and reads go through readKey and
 * readEntity. After an insert, updateKeyAfterInsert stores the new row id on the entity.
 */
package com.torrato.english.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO" (written in the form the greenDAO generator uses).
 */
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals are the zero-based column positions; the id maps to the column "_id",
         * which is the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Member_name = new Property(1, String.class, "member_name", false, "MEMBER_NAME");
        public final static Property Member_teacher_name = new Property(2, String.class, "member_teacher_name", false, "MEMBER_TEACHER_NAME");
        public final static Property Member_teacher_avatar = new Property(3, String.class, "member_teacher_avatar", false, "MEMBER_TEACHER_AVATAR");
    }

    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "USER_INFO",
        // which does nothing when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MEMBER_NAME\" TEXT," + // 1: member_name
                "\"MEMBER_TEACHER_NAME\" TEXT," + // 2: member_teacher_name
                "\"MEMBER_TEACHER_AVATAR\" TEXT);"); // 3: member_teacher_avatar
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Clearing first matters because statements are reused. Without it, a null field would
        // keep the previous entity's value; after clearing, an unbound parameter is stored as
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Statement parameters are numbered from 1, so column position 0 binds as parameter 1.
            // A null id stays unbound, which lets AUTOINCREMENT choose the key.
            stmt.bindLong(1, id);
        }

        String member_name = entity.getMember_name();
        if (member_name != null) {
            stmt.bindString(2, member_name);
        }

        String member_teacher_name = entity.getMember_teacher_name();
        if (member_teacher_name != null) {
            stmt.bindString(3, member_teacher_name);
        }

        String member_teacher_avatar = entity.getMember_teacher_avatar();
        if (member_teacher_avatar != null) {
            stmt.bindString(4, member_teacher_avatar);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Wraps the Android statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the same code can read
        // rows that carry other columns first; the key is the first of this entity's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so a SQL NULL becomes a Java null instead of
        // whatever getLong or getString would return.
        UserInfo entity = new UserInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // member_name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // member_teacher_name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // member_teacher_avatar
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Fills an existing object instead of creating one, using the same column order and null
        // handling as the constructing form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMember_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMember_teacher_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMember_teacher_avatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // Runs after an insert so the entity carries its new key; e.g. an insert that gets row id
        // 7 leaves getId() returning 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserInfo entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // False for an entity that was never inserted, since its id is still null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows from the entity.
        return true;
    }
}
