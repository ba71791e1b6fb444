package com.example.administrator.modules.Messages.db.OaNotify;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.example.administrator.modules.Messages.entity.ZhgdMobileOaNotify;
import com.example.administrator.system.entitly.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class OaNotifyDao {
    private Context context;
    private OaNotifyDBHelper oaNotifyDBHelper;
    private static final String TAG="";

    public OaNotifyDao(Context context) {
        this.context=context;
        oaNotifyDBHelper=new OaNotifyDBHelper(context);
    }

    //判断数据是否存在

        public boolean isDataExist(String userId){
            boolean flag = false;
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try{
                db = oaNotifyDBHelper.getReadableDatabase();
                cursor = db.query("zhgd_oa_notify", new String[]{"COUNT(id)"},
                        "create_by = ? OR user_id = ?", new String[]{userId,userId}, null, null, null);
                int count = 0;
                if(cursor.moveToFirst()) count = cursor.getInt(0);
                if(count > 0) flag = true;
            }catch (Exception e){
                Log.e(TAG, "", e);
            }finally {
                if(cursor != null)cursor.close();
                if(db!=null) db.close();
            }
            return flag;
        }
    //执行sql语句
    public void execSQL(String sql){
        SQLiteDatabase db = null;
        try{
            if(sql.contains("select")){
                Toast.makeText(context,"Sorry，还没处理select语句",Toast.LENGTH_SHORT).show();
            }else if (sql.contains("insert") || sql.contains("update") || sql.contains("delete")){
                db = oaNotifyDBHelper.getWritableDatabase();
                db.beginTransaction();
                db.execSQL(sql);
                db.setTransactionSuccessful();
                Toast.makeText(context,"执行SQL语句成功",Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            Toast.makeText(context,"执行出错，请检查SQL语句",Toast.LENGTH_SHORT).show();
            Log.e(TAG, "", e);
        }finally {
            if(db!=null) {db.endTransaction();db.close();}
        }
    }

    ///定义常用的字段数组
    private final String[] ORDER_COLUMNS = {"id", "user_id", "read_flag", "read_date",
            "type", "title", "content", "files", "status", "create_by", "create_date",
            "update_by", "update_date", "remarks", "del_flag",
            "asc_office", "sender_name", "recipient_name"};
    private final String[] OA_COLUMNS = {"id", "user_id", "read_flag", "read_date",
            "type", "title", "content", "files", "status", "create_by", "create_date",
            "update_by", "update_date", "remarks", "del_flag",
            "asc_office", "sender_name", "recipient_name","MAX(strftime(create_date))"};
    //取出所有的数据
        public List<ZhgdMobileOaNotify> getAllDate(){
            SQLiteDatabase db = null;
            Cursor cursor = null;
            List<ZhgdMobileOaNotify> oaNotifyList = null;
            try{
                db = oaNotifyDBHelper.getReadableDatabase();
                cursor = db.query("zhgd_oa_notify", ORDER_COLUMNS, null, null, null, null, null);
                if(cursor.getCount() <= 0) return null;
                oaNotifyList = new ArrayList<ZhgdMobileOaNotify>(cursor.getCount());
                while (cursor.moveToNext()){
                    ZhgdMobileOaNotify order = parseOrder(cursor);
                    oaNotifyList.add(order);
                }
            }catch (Exception e){
                Log.e(TAG, "", e);
                return null;
            }finally {
                if(cursor != null) cursor.close();
                if(db!=null) db.close();
            }
            return oaNotifyList;
        }
    //插入一条oa通知数据
    public boolean insertDate(ZhgdMobileOaNotify oaNotify){
        SQLiteDatabase db = null;
        boolean flag = false;
        try{db = oaNotifyDBHelper.getWritableDatabase();
            db.beginTransaction();
            SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            ContentValues cv = new ContentValues();
            cv.put("Id", UUID.randomUUID().toString().replace("-", "").toLowerCase());
            cv.put("user_id",oaNotify.getUser().getId());
            cv.put("read_flag",oaNotify.getReadFlag());
            if(oaNotify.getReadDate() != null)cv.put("read_date",mDateFormat.format(oaNotify.getReadDate()) );
            cv.put("files",oaNotify.getFiles()==null? "":oaNotify.getFiles());
            cv.put("remarks",oaNotify.getRemarks()==null? "":oaNotify.getRemarks());

                cv.put("type",oaNotify.getType());
                cv.put("title",oaNotify.getTitle());
                cv.put("content",oaNotify.getContent());
                cv.put("status",oaNotify.getStatus());
                cv.put("create_by", oaNotify.getCreateBy().getId());

                cv.put("create_date",mDateFormat.format( new Date(oaNotify.getCreateDate())));
            cv.put("update_by", oaNotify.getUpdateBy().getId());
            cv.put("update_date",mDateFormat.format( new Date(oaNotify.getUpdateDate())));
            cv.put("del_flag",oaNotify.getDelFlag());
            cv.put("asc_office",oaNotify.getAscOffice());
            cv.put("sender_name",oaNotify.getSenderName());
            cv.put("recipient_name",oaNotify.getRecipientName());
            db.insertOrThrow("zhgd_oa_notify", null,cv);
            db.setTransactionSuccessful();
            flag = true;
        }catch (SQLiteConstraintException e){
            Toast.makeText(context,"主键重复",Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            Log.e(TAG, "", e);
        }finally {
            if(db!=null) {db.endTransaction();db.close();}
        }
        return flag;
    }
    //删除id为7的记录
    public boolean deleteOrder(){
        SQLiteDatabase db = null;
        boolean flag = false;
        try{
            db = oaNotifyDBHelper.getWritableDatabase();
            db.beginTransaction();
            db.delete("zhgd_oa_notify", "id = ?",new String[]{String.valueOf(7)});
            db.setTransactionSuccessful();
            flag=true;
        }catch (Exception e){
            Log.e(TAG, "", e);
            flag = false;
        }finally {
            if(db!=null) {
                db.endTransaction();
                db.close();
            }
        }
        return flag;
    }

    //将两人之间的未读消息改为已读
    public boolean updateReadState(String recipientId,String senderId){
        SQLiteDatabase db = null;
        boolean flag = false;
        try{
            db = oaNotifyDBHelper.getWritableDatabase();
            db.beginTransaction();
            ContentValues cv = new ContentValues();
            cv.put("read_flag","1");
            int oaNotifyCount=db.update("zhgd_oa_notify",cv,"(user_id = ? AND create_by = ? OR user_id = ? AND create_by = ? ) AND read_flag = 0",new String[]{recipientId,senderId,senderId,recipientId});
            db.setTransactionSuccessful();
            Log.e("oaNotifyCount",""+oaNotifyCount);
            flag = true;
        }catch (Exception e){
            Log.e(TAG, "", e);
        }finally {
            if(db!=null) {db.endTransaction();db.close();}
        }
        return flag;
    }
    //取出oa通知列表
    public List<ZhgdMobileOaNotify> getOaNotifyMessageList(String userId){
        SQLiteDatabase db = null;
        Cursor cursor = null;
       List<ZhgdMobileOaNotify> orders = null;
        try{
            db = oaNotifyDBHelper.getReadableDatabase();
            cursor = db.query("zhgd_oa_notify", OA_COLUMNS,"(create_by = ? OR user_id = ?) AND create_by != user_id", new String[]{userId,userId}, "create_by,user_id", null, "strftime(create_date) DESC ", "0,500");
            if(cursor.getCount() <= 0) return null;
            orders = new ArrayList<ZhgdMobileOaNotify>(cursor.getCount());
            while (cursor.moveToNext()){
                ZhgdMobileOaNotify order = parseOrder(cursor);
                orders.add(order);
            }
        }catch (Exception e){
            Log.e(TAG, "", e);
            return null;
        }finally {
            if(cursor != null) cursor.close();
            if(db!=null) db.close();
        }
        return orders;
    }
    //获得两人之间未读消息的条数
    public int getCount(String recipientId,String senderId){
        int count=0;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try{
            db = oaNotifyDBHelper.getReadableDatabase();
            cursor = db.query("zhgd_oa_notify", new String[]{"COUNT(*)"}, "(user_id = ? AND create_by = ? OR user_id = ? AND create_by = ?) AND read_flag = 0", new String[]{recipientId,senderId,senderId,recipientId}, null, null, null);
            if(cursor.moveToFirst()) count = cursor.getInt(0);
        }catch (Exception e){
            Log.e(TAG, "", e);
        }finally {
            if(cursor != null) cursor.close();
            if(db!=null) db.close();
        }
        return count;
    }
    //取出两人之间所有oa消息的记录
    public List<ZhgdMobileOaNotify> getOanotifyByOaId(String userId,String createBy){
        SQLiteDatabase db = oaNotifyDBHelper.getReadableDatabase();
        Cursor cursor = db.query("zhgd_oa_notify",ORDER_COLUMNS,"(user_id = ? AND create_by = ?) OR (user_id = ? AND create_by = ?)", new String[]{userId, createBy, createBy, userId}, null, null, "create_date ASC");
        List<ZhgdMobileOaNotify> orderChangeList = null;
        if(cursor.getCount() > 0){
            orderChangeList = new ArrayList<ZhgdMobileOaNotify>(cursor.getCount());
            while(cursor.moveToNext()){
                ZhgdMobileOaNotify order = parseOrder(cursor);
                orderChangeList.add(order);
            }
        }
        return orderChangeList;
    }
    //取出最高订单金额的记录
    public ZhgdMobileOaNotify getMaxOrderPrice(){
        SQLiteDatabase db = null;
        Cursor cursor = null;
        ZhgdMobileOaNotify order = null;
        try{
            db = oaNotifyDBHelper.getReadableDatabase();
            cursor = db.query("zhgd_oa_notify", new String[]{"Id", "CustomName", "Max(OrderPrice) as OrderPrice", "Country"}, null, null, null, null, null);
            if(cursor.getCount() <= 0) return null;
            if(cursor.moveToFirst()){
                order = parseOrder(cursor);
            }
        }catch (Exception e){
            Log.e(TAG, "", e);
        }finally {
            if(cursor != null) cursor.close();
            if(db!=null) db.close();
        }
        return order;
    }

    //取出对象的所有字段放置到model中
    private ZhgdMobileOaNotify parseOrder(Cursor cursor){
        ZhgdMobileOaNotify order = new ZhgdMobileOaNotify();
        order.setId(cursor.getString(cursor.getColumnIndex("id")));
        order.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
        //设置创建人，内部含有id
        User createBy = new User();
        createBy.setId(cursor.getString(cursor.getColumnIndex("create_by")));
        order.setCreateBy(createBy);
        order.setCreateDate(cursor.getString(cursor.getColumnIndex("create_date")));
        //设置更新人，内部含有id
        User updateBy = new User();
        updateBy.setId(cursor.getString(cursor.getColumnIndex("update_by")));
        order.setUpdateBy(updateBy);
        order.setUpdateDate(cursor.getString(cursor.getColumnIndex("update_date")));
        order.setDelFlag(cursor.getString(cursor.getColumnIndex("del_flag")));

        order.setType(cursor.getString(cursor.getColumnIndex("type")));
        order.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        order.setContent(cursor.getString(cursor.getColumnIndex("content")));

        order.setFiles(cursor.getString(cursor.getColumnIndex("files")));
        order.setStatus(cursor.getString(cursor.getColumnIndex("status")));
        //设置用户

        User user = new User();
        user.setId(cursor.getString(cursor.getColumnIndex("user_id")));
        order.setUser(user);
        order.setReadFlag(cursor.getString(cursor.getColumnIndex("read_flag")));

        order.setSenderName(cursor.getString(cursor.getColumnIndex("sender_name")));
        order.setRecipientName(cursor.getString(cursor.getColumnIndex("recipient_name")));
        return order;
    }

}
