/*
 * Stand-in for the NetEase IM UIKit, which is not served and needs the remote IM server: the plain
 * session screen: the session's name, its messages (those received while it is open included) and a
 * box to send a text. While it is in front its messages count as read.
 */
package com.netease.nim.uikit.business.session.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public abstract class BaseMessageActivity extends AppCompatActivity {
    protected static final String EXTRA_ACCOUNT = "account";
    protected static final String EXTRA_CUSTOMIZATION = "customization";

    /** The other account, or the team id. */
    protected String sessionId;
    protected SessionCustomization customization;
    private MsgAdapter adapter;
    private RecyclerView messageList;

    private final Observer<List<IMMessage>> incomingMessageObserver = messages -> {
        for (IMMessage message : messages) {
            if (message.getSessionType() == getSessionType() && message.getSessionId().equals(sessionId)) {
                showMessage(message);
            }
        }
    };

    protected abstract SessionTypeEnum getSessionType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_message_activity);
        sessionId = getIntent().getStringExtra(EXTRA_ACCOUNT);
        // The customization is read but changes nothing here, while the UIKit uses it for the
        // screen's extra actions and title-bar buttons.
        customization = (SessionCustomization) getIntent().getSerializableExtra(EXTRA_CUSTOMIZATION);
        ((TextView) findViewById(R.id.nim_message_title)).setText(UserInfoHelper.getUserTitleName(sessionId, getSessionType()));
        messageList = findViewById(R.id.nim_message_list);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MsgAdapter();
        adapter.setNewData(ImServer.messages(sessionId, getSessionType()));
        messageList.setAdapter(adapter);
        EditText input = findViewById(R.id.nim_message_input);
        findViewById(R.id.nim_message_send).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                input.setText("");
                sendMessage(MessageBuilder.createTextMessage(sessionId, getSessionType(), text));
            }
        });
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
    }

    /** Sends the message and shows it once sent. */
    protected void sendMessage(IMMessage message) {
        // The UIKit puts the message in the list at once with a sending state and marks it failed
        // on error. Here it appears only after the send succeeds, and a failure only shows a
        // toast.
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                showMessage(message);
            }

            @Override
            public void onFailed(int code) {
                Toast.makeText(BaseMessageActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable exception) {
                Toast.makeText(BaseMessageActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showMessage(IMMessage message) {
        adapter.addData(message);
        messageList.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, getSessionType());
    }

    @Override
    protected void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, getSessionType());
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
        super.onDestroy();
    }
}
