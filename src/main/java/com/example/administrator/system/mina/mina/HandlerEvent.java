/*
 * Handles each decoded server message and sends the heartbeat. handle reads a four-byte body
 * length, a two-byte event code and a UTF-8 body, then acts on the code. EV_OK marks the
 * connection as fine and registers the user's id as the push alias. EV_TAPE_OUT sets
 * connectionStatus from the body's MessageCode, closes the session and shows a dialog that leads
 * back to login. EV_OA_NOTIFY switches the main screen to its messages page and refreshes it.
 * sendMsg builds the same head-plus-body layout with the token as body, and dialog and toast work
 * is posted to the main looper.
 */
package com.example.administrator.system.mina.mina;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.example.administrator.modules.Main.view.LoginActivity;
import com.example.administrator.modules.Main.view.MainActivity;
import com.example.administrator.modules.Messages.view.MessagesFragment;
import com.example.administrator.modules.R;
import com.example.administrator.system.detectionUpdate.MyApplication;
import com.example.administrator.system.dialog.PromptDialog;
import com.example.administrator.system.mina.mina.domain.MinaMsgHead;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.example.administrator.system.util.UserUtils;

import java.io.IOException;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * 消息事件处理
 */

public class HandlerEvent {
    /**
     * Created lazily by getInstance and then shared by all callers.
     */
    private static HandlerEvent handlerEvent;
    private PromptDialog dialog;
    private Handler handler;
    /**
     * Holds a MessageCode value: OK after EV_OK, or the code for the reason of the last tape-out;
     * it starts as OK.
     */
    public static String connectionStatus = "1000" ;//标记当前连接状态，取值见MessageCode

    public static HandlerEvent getInstance() {
        if (null == handlerEvent) {
            handlerEvent = new HandlerEvent();
        }
        return handlerEvent;
    }

    //解包方法
    public void handle(IoBuffer ioBuffer) throws IOException {
        // Fields are read in wire order, a 4-byte int length and then a 2-byte short event, so the
        // body starts at byte 6; the decoder hands over one whole message per buffer, and
        // getString reads the body up to the buffer's end.
        MinaMsgHead minaMsgHead = new MinaMsgHead();
        minaMsgHead.bodyLen = ioBuffer.getInt();
        minaMsgHead.event = ioBuffer.getShort();
        Charset cs = Charset.forName("UTF-8");
        String message = ioBuffer.getString(cs.newDecoder());
        Log.e("=========>>int", minaMsgHead.bodyLen + "");
        Log.e("=========>>Short", minaMsgHead.event + "");
        Log.e("=========>>message", message);
        // Any other code, EV_S_C_TEST included, is only logged.
        switch (minaMsgHead.event) {
            case Event.EV_OK:
                connectionStatus = "1000";//改变连接状态
                //用户登录成功获取别名
                JPushInterface.setDebugMode(true);
                JPushInterface.init(MyApplication.getsActivity());
                if (!JPushInterface.getConnectionState(MyApplication.getsActivity())) {
                    JPushInterface.resumePush(MyApplication.getsActivity());
                }
                // The alias is the logged-in user's id, and 1 is the sequence number passed to
                // JPush.
                JPushInterface.setAlias(MyApplication.getsActivity(), 1, UserUtils.getInstance(MyApplication.getsActivity()).getUser().getId());
                break;
            case Event.EV_TAPE_OUT: {
                //其它设备登录,按消息体的内容被顶出
                String showMessage = "";
                // The body is the reason code: for example, body "1002" sets status "1002" and the
                // empty-token text, and any unknown body maps to 1004.
                switch (message) {
                    case MessageCode.TAPE_OUT://登陆的设备被其他设备顶出
                        connectionStatus = "1001";//改变连接状态
                        showMessage = "其他设备登录,请重新登录。";
                        break;
                    case MessageCode.EMPTY_TOKEN://TOKEN为空
                        connectionStatus = "1002";//改变连接状态
                        showMessage = "token等于null";
                        break;
                    case MessageCode.FAIL_TOKEN://TOKEN验证失败
                        connectionStatus = "1003";//改变连接状态
                        showMessage = "token验证失败";
                        break;
                    default:
                        connectionStatus = "1004";//改变连接状态
                        showMessage = "请重新登录";
                        break;
                }
                // The session is closed right away, while the dialog is only posted, so it appears
                // after handle has returned.
                SessionManager.getInstance().closeSession();
                hint(showMessage);
                break;
            }
            case Event.EV_OA_NOTIFY: {
                //切换到消息页并刷新通知
               MainActivity mainActivity=  MainActivity.instance;
               mainActivity.setPosittion(0);
                MessagesFragment messagesFragment=(MessagesFragment)mainActivity.getFragment();
                messagesFragment.requestNotifyDialogue();


                break;
            }

        }
    }

    //在主线程中弹出吐司消息
    protected void toast(final String content) {
        // Posting to the main looper lets network threads call this; nothing is shown when no
        // current activity is known.
        final Activity activity = MyApplication.getsActivity();
        if (null != activity) {
            handler = new Handler(Looper.getMainLooper());
            if (null != handler) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, content, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }

    //在主线程中通提示消息
    protected void hint(final String content) {//HandlerEvent 中需要使用
        final Activity activity = MyApplication.getsActivity();
        if (null != activity) {
            handler = new Handler(Looper.getMainLooper());
            if (null != handler) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The new dialog replaces any earlier one kept in the field.
                        dialog = new PromptDialog(activity, R.style.PromptDialog);
                        dialog.setContent(content);
                        dialog.setOnSubmitClickListener(new PromptDialog.OnSubmitClickListener() {
                            @Override
                            public void submitOnClick() {
                                // Submitting clears the saved token, opens the login screen and
                                // finishes the current activity.
                                SharedPreferencesHelper.getInstance(activity).remove(SharedPreferencesName.TOKEN);
                                Activity sActivity = MyApplication.getsActivity();
                                Intent intent = new Intent(sActivity, LoginActivity.class);
                                sActivity.startActivity(intent);
                                sActivity.finish();
                            }
                        });
                        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                // Back key events with repeat count zero cover a normal press and
                                // release, so consuming them keeps Back from closing the dialog;
                                // submit is the way out.
                                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                    return true;
                                }
                                return false;
                            }
                        });
                        dialog.show();
                    }
                });
            }
        }
    }


    public static   void sendMsg(){
        // Sends one heartbeat and requires MainActivity.token to be non-null.
        String token =MainActivity.token;
        Charset cs = Charset.forName("UTF-8");
        MinaMsgHead minaMsgHead = new MinaMsgHead();
        minaMsgHead.event = Event.EV_C_S_TEST;
        // Example: token "abc" gives bodyLen 3 and a 9-byte buffer, 4 bytes of length, 2 of event
        // and 3 of body; the length uses the default charset while the body is written as UTF-8.
        minaMsgHead.bodyLen = token.getBytes().length;
        // 创建一个IOBUFFER对象，此对象类似于BYTEBUFFER,但比BYTEBUFFER强大
        IoBuffer ioBuffer = IoBuffer.allocate(minaMsgHead.bodyLen + 6);
        // 设置缓冲区自动扩展，这个也很强大,因为缓冲区的内容比较随机
        ioBuffer.setAutoExpand(true);
        // 写入消息长度,头消息写完
        ioBuffer.putInt(minaMsgHead.bodyLen);
        ioBuffer.putShort(minaMsgHead.event);
        // 写入消息体（token）
        try {
            // putString writes the token's bytes with no terminator, so the receiver relies on
            // bodyLen to find the end.
            ioBuffer.putString(token, cs.newEncoder());
        } catch (CharacterCodingException e) {
            e.printStackTrace();
        }
        // flip sets the limit to the bytes written and the position to zero, so the write sends
        // from the start.
        ioBuffer.flip();

        // 写入传输通道，这里是异步操作，注意：此处提交给传输通道的数据是已经过申请空间打包完毕的信息。
      SessionManager.getInstance().writeToServer(ioBuffer);
    }
}
