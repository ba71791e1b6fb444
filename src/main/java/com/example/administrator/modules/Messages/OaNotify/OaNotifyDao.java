/*
 * Reads and writes OA notification rows in the zhgd_oa_notify table through OaNotifyDBHelper. Each
 * public method opens its own readable or writable database, runs one query or one transaction,
 * then closes the cursor and database in a finally block, so no connection is held between calls.
 * insertDate flattens a ZhgdMobileOaNotify into text columns, formatting dates as yyyy-MM-dd
 * HH:mm:ss, and parseOrder rebuilds the object from a cursor row, parsing read_date back from that
 * format. Errors are logged and turned into false, 0 or null, and some paths also show a Toast
 * through the stored context.
 */
package com.example.administrator.modules.Messages.OaNotify;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.example.administrator.modules.Messages.entity.ZhgdMobileOaNotify;
import com.example.administrator.system.entitly.User;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <b>功能描述：</b>OA通知消息的查询、插入等操作类 <br>
 * <b>使用说明：</b>无 <br>
 */

public class OaNotifyDao {
    /**
     * Used both to build the helper and as the context for every Toast shown here.
     */
    private Context context;
    private OaNotifyDBHelper oaNotifyDBHelper;
    private static final String TAG = "OaNotifyDao";

    /**
     * Projection in table-definition order, used by getAllDate and getOaNotifyMessageList;
     * parseOrder reads columns by name, so this order only sets the cursor layout.
     */
    private final String[] ORDER_COLUMNS = new String[] {
            "Id", //主键
            "user_id", //接收人
            "read_flag", //是否已读
            "read_date", //阅读时间，
            "type", //类型，
            "title", //标题，
            "content", //内容，
            "files", //附件，
            "status", //状态，
            "create_by", //创建者，
            "create_date", //创建时间，
            "update_by", //更新者，
            "update_date", //更新时间,
            "remarks", //备注，
            "del_flag", //删除标记，
            "asc_office", //接收部门，
            "sender_name", //发送人姓名，
            "recipient_name", //接收人姓名
            };

    public OaNotifyDao(Context context) {
        this.context = context;
        oaNotifyDBHelper = new OaNotifyDBHelper(this.context);
    }

    /**
     * <b>功能描述：</b> 判断数据表zhgd_oa_notify中是否有当前用户发送或接收的数据<br>
     * <b>使用说明：</b>无 <br>
     *
     * @param currentUserId
     * @return boolean 有数据返回true
     */
    public boolean isDataExist(String currentUserId) {
        boolean result = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        int flag = 0;
        try {
            db = oaNotifyDBHelper.getReadableDatabase();
            // Single-row aggregate counting rows where the user is either creator or recipient;
            // the id is bound twice, once for each placeholder.
            cursor = db.query(OaNotifyDBHelper.TABLE_NAME,new String[]{"COUNT(Id)"}, "create_by = ? OR user_id = ?", new String[] {currentUserId,currentUserId}, null, null, null);
            if (cursor.moveToFirst()) {
                flag = cursor.getInt(0);
            }
            // Example: two rows sent by the user plus one received gives a count of 3, so the
            // result is true; no rows, or an exception before this point, leaves it false.
            if (flag > 0) {
                result = true;
            }
        } catch (Exception err) {
            Log.e(TAG, "", err);
        } finally {
            // The cursor is closed before the database; either may still be null if
            // getReadableDatabase or query threw.
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return result;
    }

    public void execSQL(String sql) {
        SQLiteDatabase db = null;
        try {
            // These are case-sensitive substring tests checked in order, so any text containing
            // "select" is refused first even if it also contains "insert", and text matching none
            // of the words, such as upper-case "INSERT", runs nothing and shows no message.
            if (sql.contains("select")) {
                Toast.makeText(context, "Sorry，还没处理select语句", Toast.LENGTH_SHORT).show();
            } else if (sql.contains("insert") || sql.contains("update") || sql.contains("delete")) {
                db = oaNotifyDBHelper.getWritableDatabase();
                // If execSQL throws, setTransactionSuccessful is skipped and endTransaction in the
                // finally block rolls the statement back.
                db.beginTransaction();
                db.execSQL(sql);
                db.setTransactionSuccessful();
                Toast.makeText(context,"执行SQL语句成功",Toast.LENGTH_SHORT).show();
            }
        } catch (Exception err) {
            Toast.makeText(context, "执行出错，请检查SQL语句", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "", err);
        } finally {
            // db stays null on the select branch and on the no-match path, so those paths skip
            // endTransaction and close.
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
    }

    public List<ZhgdMobileOaNotify> getAllDate() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = oaNotifyDBHelper.getReadableDatabase();
            cursor = db.query(OaNotifyDBHelper.TABLE_NAME, ORDER_COLUMNS, null,null, null, null, null);

            // An empty table gives null rather than an empty list, so callers must check for null.
            if (cursor.getCount() <= 0) {
                return null;
            } else {
                // Capacity is pre-sized to the row count; the cursor starts before the first row,
                // so moveToNext visits each row once.
                List<ZhgdMobileOaNotify> list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    ZhgdMobileOaNotify order = parseOrder(cursor);
                    list.add(order);
                }
                return list;
            }
        } catch (Exception err) {
            Log.e(TAG, "", err);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        // Reached only after an exception, which has already been logged.
        return null;
    }

    /**
     * <b>功能描述：</b>往数据表中插入数据，主键相同，不能插入 <br>
     * <b>使用说明：</b>默认id为主键 <br>
     *
     * @param zhgdMobileOaNotify
     * @return boolean 返回结果，true成功，false失败
     */
    public boolean insertDate(ZhgdMobileOaNotify zhgdMobileOaNotify) {
        boolean result = false;
        SQLiteDatabase db = null;
        try {
            db = oaNotifyDBHelper.getWritableDatabase();
            db.beginTransaction();

            ContentValues cv = null;
            // Zero-padded pattern in the device's default time zone; parseOrder reads read_date
            // back with Timestamp.valueOf, and the same text keeps create_date ordering correct in
            // getOaNotifyMessageList.
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            cv = new ContentValues();
            cv.put("Id", zhgdMobileOaNotify.getId()); //主键
            // getUser, getCreateBy and getUpdateBy are dereferenced directly, so a null user
            // object throws NullPointerException, which the generic catch logs before the method
            // returns false.
            cv.put("user_id", zhgdMobileOaNotify.getUser().getId()); //接收人
            cv.put("read_flag", zhgdMobileOaNotify.getReadFlag()); //是否已读
            // A null read date leaves the column out of the insert, so it is stored as NULL, and
            // parseOrder maps that back to a null date.
            if (zhgdMobileOaNotify.getReadDate() != null) {
                cv.put("read_date", format1.format(zhgdMobileOaNotify.getReadDate())); //阅读时间
            }
            // files,remarks可能为空
            cv.put("files", zhgdMobileOaNotify.getFiles() == null ? "" : zhgdMobileOaNotify.getFiles()); //附件
            // Null files and remarks are stored as empty strings, so parseOrder returns "" for
            // them rather than null.
            cv.put("remarks", zhgdMobileOaNotify.getRemarks() == null ? "" : zhgdMobileOaNotify.getRemarks()); //备注

            cv.put("type", zhgdMobileOaNotify.getType()); //类型
            cv.put("title", zhgdMobileOaNotify.getTitle()); //标题
            cv.put("content", zhgdMobileOaNotify.getContent()); //内容
            cv.put("status", zhgdMobileOaNotify.getStatus()); //状态

            cv.put("create_by", zhgdMobileOaNotify.getCreateBy().getId()); //创建者
            cv.put("create_date", format1.format(new Date(zhgdMobileOaNotify.getCreateDate()))); //创建时间
            cv.put("update_by", zhgdMobileOaNotify.getUpdateBy().getId()); //更新者
            cv.put("update_date", format1.format(new Date(zhgdMobileOaNotify.getUpdateDate()))); //更新时间
            cv.put("del_flag", zhgdMobileOaNotify.getDelFlag()); //删除标记

            cv.put("asc_office", zhgdMobileOaNotify.getAscOffice());
            cv.put("sender_name", zhgdMobileOaNotify.getSenderName());
            cv.put("recipient_name", zhgdMobileOaNotify.getRecipientName());

            // insertOrThrow raises SQLiteConstraintException when the id already exists as the
            // primary key, where insert would only return -1.
            db.insertOrThrow(OaNotifyDBHelper.TABLE_NAME, null, cv);
            db.setTransactionSuccessful();
            result = true;
        } catch (SQLiteConstraintException err) {
            // Duplicate id: the toast is shown, the transaction rolls back in finally, and the
            // method returns false.
            Toast.makeText(context,"主键重复",Toast.LENGTH_SHORT).show();
        } catch (Exception err) {
            Log.e(TAG, "", err);
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
        return result;
    }

    public boolean deleteOrder() {
        boolean result = false;
        SQLiteDatabase db = null;
        try {
            db = oaNotifyDBHelper.getWritableDatabase();
            db.beginTransaction();

            // The deleted-row count is not checked, so result becomes true whenever delete does
            // not throw, including when no row matched.
            db.delete(OaNotifyDBHelper.TABLE_NAME, "Id = ?", new String[] { String.valueOf(7) });

            db.setTransactionSuccessful();
            result = true;
        } catch (Exception err) {
            Log.e(TAG, "", err);
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
        return result;
    }

    public boolean updateOrder() {
        boolean result = false;
        SQLiteDatabase db = null;
        try {
            db = oaNotifyDBHelper.getWritableDatabase();
            db.beginTransaction();

            ContentValues cv = new ContentValues();
            cv.put("OrderPrice", 800);
            // The updated-row count is discarded, so a true result only means update did not
            // throw.
            db.update(OaNotifyDBHelper.TABLE_NAME, cv, "Id = ?", new String[]{ String.valueOf(6) });

            db.setTransactionSuccessful();
            result = true;
        } catch (Exception err) {
            Log.e(TAG, "", err);
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
        return result;
    }

    /**
     * <b>功能描述：</b>根据当前用户id来查询其发送或接收的消息，按创建时间降序，最多500条<br>
     * <b>使用说明：</b>没有数据或出错时返回null <br>
     *
     * @param userId
     * @return java.util.List<com.example.administrator.modules.Messages.entity.ZhgdMobileOaNotify>
     */
    public List<ZhgdMobileOaNotify> getOaNotifyMessageList(String userId) {
        List<ZhgdMobileOaNotify> list = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = oaNotifyDBHelper.getReadableDatabase();
                // Grouping by create_by,user_id leaves one row per sender and recipient pair, with
                // SQLite choosing which row of a group fills the other columns. Example: if A sent
                // three notices to B and received two from C, two rows come back. "0,500" means
                // offset 0 and at most 500 rows, sorted newest first by the create_date text.
                cursor = db.query(OaNotifyDBHelper.TABLE_NAME, ORDER_COLUMNS, "create_by = ? OR user_id = ?", new String[]{ userId,userId }, "create_by,user_id", null, "create_date DESC", "0,500");
                if (cursor.getCount() <= 0) {
                    return null;
                }
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    ZhgdMobileOaNotify order = parseOrder(cursor);
                    list.add(order);
                }
        } catch (Exception err) {
            Log.e(TAG, "", err);
            // Returning from the catch still runs finally, so the cursor and database are closed
            // on the error path too.
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }

        // Non-null here, because an empty result already returned null above.
        return list;
    }

    /**
     * <b>功能描述：</b>统计某发送人发给某接收人、状态为1的消息条数 <br>
     * <b>使用说明：</b>无 <br>
     *
     * @return int
     */
    public int getCount(String abscId, String senderId) {
        int count = 0;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = oaNotifyDBHelper.getReadableDatabase();
            // abscId binds user_id and senderId binds create_by. status is a text column, so the
            // literal 1 is compared as text and matches rows whose status is '1'. Example: three
            // such rows with status '1' and one with '0' give 3.
            cursor = db.query(OaNotifyDBHelper.TABLE_NAME,new String[]{"COUNT(Id)"}, "user_id = ? AND create_by = ? AND status = 1", new String[] {abscId,senderId}, null, null, null);

            if (cursor.moveToFirst()) {
                count = cursor.getInt(0); //counter
            }
        } catch (Exception err) {
            Log.e(TAG, "", err);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        // 0 means either no matching rows or an exception that was logged.
        return count;
    }

    public ZhgdMobileOaNotify getMaxOrderPrice() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = oaNotifyDBHelper.getReadableDatabase();

            cursor = db.query(OaNotifyDBHelper.TABLE_NAME, new String[] { "Id", "CustomName", "Max(OrderPrice) as OrderPrice", "Country" }, null, null, null, null, null);


            if (cursor.getCount() <= 0 || !cursor.moveToFirst()) {
                return null;
            } else {
                return parseOrder(cursor);
            }
        } catch (Exception err) {
            Log.e(TAG, "", err);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }

        // Reached only after a logged exception.
        return null;
    }

    /**
     * Looks up every column by name, so it works with any projection that contains all the names
     * it reads; getColumnIndex returns -1 for an absent name, and that read then fails.
     */
    private ZhgdMobileOaNotify parseOrder(Cursor cursor) {
        ZhgdMobileOaNotify order = new ZhgdMobileOaNotify();
        order.setId(cursor.getString(cursor.getColumnIndex("id")));
        order.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
        // Each rebuilt User carries only its id; its other fields stay unset.
        User user = new User();
        user.setId(cursor.getString(cursor.getColumnIndex("create_by")));
        order.setCreateBy(user);
        // create_date and update_date are passed back as the stored strings and are not parsed.
        order.setCreateDate(cursor.getString(cursor.getColumnIndex("create_date")));
        User user1 = new User();
        user1.setId(cursor.getString(cursor.getColumnIndex("update_by")));
        order.setUpdateBy(user1);
        order.setUpdateDate(cursor.getString(cursor.getColumnIndex("update_date")));
        order.setDelFlag(cursor.getString(cursor.getColumnIndex("del_flag")));

        order.setType(cursor.getString(cursor.getColumnIndex("type")));
        order.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        order.setContent(cursor.getString(cursor.getColumnIndex("content")));
        order.setFiles(cursor.getString(cursor.getColumnIndex("files")));
        order.setStatus(cursor.getString(cursor.getColumnIndex("status")));

        User user2 = new User();
        user2.setId(cursor.getString(cursor.getColumnIndex("user_id")));
        order.setUser(user2);
        order.setReadFlag(cursor.getString(cursor.getColumnIndex("read_flag")));
        // A NULL column gives a null date; otherwise Timestamp.valueOf needs the yyyy-mm-dd
        // hh:mm:ss form that insertDate writes and throws IllegalArgumentException for any other
        // text.
        if (cursor.getString(cursor.getColumnIndex("read_date")) == null) {
            order.setReadDate(null);
        } else {
            order.setReadDate(new Date(Timestamp.valueOf(cursor.getString(cursor.getColumnIndex("read_date"))).getTime()));
        }
        order.setSenderName(cursor.getString(cursor.getColumnIndex("sender_name")));
        order.setRecipientName(cursor.getString(cursor.getColumnIndex("recipient_name")));

        return order;
    }


}
