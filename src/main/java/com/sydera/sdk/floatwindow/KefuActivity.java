/*
 * Runs a customer-service chat over RongIMClient. onCreate builds the views and loads the locally
 * stored user info. getToken then posts username, password and game id to get a token, and connect
 * uses it to connect, start the service session for id and register the incoming-message listener.
 * Incoming text and notification messages, and the user's own messages once sent, become KFinfo
 * entries in info that handler shows on the main thread: type "1" marks the service side, "2" the
 * user. onDestroy removes the listener and disconnects.
 */
package com.sydera.sdk.floatwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sydera.sdk.UserInfo;
import com.sydera.sdk.http.HttpCallBackInterface;
import com.sydera.sdk.http.HttpManger;
import com.sydera.sdk.utils.DeviceUtils;
import com.sydera.sdk.utils.Encrypt;
import com.sydera.sdk.utils.JsonUtils;
import com.sydera.sdk.utils.LoginUtils;
import com.sydera.sdk.utils.OtherUtils;
import com.sydera.sdk.utils.ViewUtils;
import com.sydera.sdk.utils.ZipUtils;

import io.rong.imlib.CustomServiceConfig;
import io.rong.imlib.ICustomServiceListener;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectCallback;
import io.rong.imlib.RongIMClient.ErrorCode;
import io.rong.imlib.RongIMClient.OnReceiveMessageListener;
import io.rong.imlib.RongIMClient.ResultCallback;
import io.rong.imlib.RongIMClient.SendMessageCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.CustomServiceMode;
import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class KefuActivity extends Activity{
	/**
	 * Target passed to startCustomService, switchToHumanMode and sendMessage.
	 */
	public static String id="YOUR_KEFU_ID";
	private TextView back;
	private EditText edittext;
	private Button send;
	private ListView listview;
	private TextView human;
	private KefuAdapter adapter;
	private Context context;
	private UserInfo userinfo;
	/**
	 * Read from the intent; onDestroy sets FloatService.show to true only when this equals the
	 * exact literal it compares against.
	 */
	private String isshow;
	private List<KFinfo> info=new ArrayList<KFinfo>();
	/**
	 * what 0 appends msg.obj to info when present, then refreshes and scrolls to the last row; any
	 * other what only reveals the human button.
	 */
	Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			if(msg.what==0){
				if(msg.obj!=null){
					info.add((KFinfo) msg.obj);
				}
				adapter.notifyDataSetChanged();
				// Scrolls to the newest entry: with five entries the target is position 4.
				listview.smoothScrollToPosition(adapter.getCount()-1);
			}else{
				human.setVisibility(View.VISIBLE);
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		FloatService.show=false;
		context=this;
		setContentView(ViewUtils.getIdByName(context, "layout","kefu_layout"));
		initView();
		
		userinfo=new UserInfo();
		// Fills userinfo from local storage; getToken reads its username and password, so this
		// must run first.
		LoginUtils.getNativeUserinfo(userinfo);
		isshow=getIntent().getStringExtra("isshow");
		
		getToken();
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void onDestroy() {
		// The listener is cleared before disconnecting, so no further messages are posted to
		// handler after this screen is gone.
		RongIMClient.setOnReceiveMessageListener(null);
		RongIMClient.getInstance().disconnect();
		if(isshow.equals("ture")){
			FloatService.show=true;
		}
		super.onDestroy();
	}
	private void initView() {
		back = (TextView) ViewUtils.find(this, "id", "back");
		edittext = (EditText) ViewUtils.find(this, "id", "edittext");
		listview = (ListView) ViewUtils.find(this, "id","listview");
		human=(TextView) ViewUtils.find(this, "id", "human");
		send = (Button) ViewUtils.find(this, "id", "send");
		adapter=new KefuAdapter();
		listview.setAdapter(adapter);
		
		send.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Blank input is not sent, but the field is cleared either way.
				String msg = edittext.getText().toString().trim();
				if (!OtherUtils.isEmpty(msg)) {
					send(msg);
				}
				edittext.setText("");
			}
		});
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		human.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Asks the service to switch to a human agent; the button stays hidden until
				// another notice sends what 1.
				RongIMClient.getInstance().switchToHumanMode(id);
				human.setVisibility(View.GONE);
			}
		});
	}
	private void getToken(){
		String data=JsonUtils.String2JsonABC(userinfo.getUsername(),userinfo.getPassword(),DeviceUtils.gameid).toString();
		byte[] content = ZipUtils.compress(Encrypt.encode(data).getBytes());
		HttpEntity entity=new ByteArrayEntity(content);
		HttpManger.getInstance().post("https://api.sdk.example/index.php/Home/Rongcloud/ryApi", new HttpCallBackInterface() {
			
			@Override
			public void onSuccess(String data) {
				try {
					JSONObject json=new JSONObject(Encrypt.decode(data));
					// Only an error value of "0" yields a token; every other outcome shows a toast
					// and stops.
					if(json.getString("error").equals("0")){
						String token=json.getString("token");
						connect(token);
					}else{
						Toast.makeText(KefuActivity.this, "链接失败", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(KefuActivity.this, "链接失败", Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onFailure(String errorID) {
				Toast.makeText(KefuActivity.this, "链接失败", Toast.LENGTH_SHORT).show();
			}
		}, entity);
	}
	private void connect(String token) {
		// Connects only in the process whose name matches the app package; in any other process
		// nothing happens.
		if (getApplicationInfo().packageName.equals(OtherUtils.getCurProcessName(getApplicationContext()))) {
			RongIMClient.connect(token, new ConnectCallback() {
				@Override
				public void onSuccess(String userId) {
					
					// The service session starts only after a successful connect, and the message
					// listener is registered only after the session starts.
					RongIMClient.getInstance().startCustomService(id, new ICustomServiceListener() {
						@Override
						public void onSuccess(CustomServiceConfig arg0) {
							Toast.makeText(KefuActivity.this, "客服链接成功", Toast.LENGTH_SHORT).show();
							RongIMClient.setOnReceiveMessageListener(new OnReceiveMessageListener() {
							    @Override
							    public boolean onReceived(io.rong.imlib.model.Message message, int i) {
							        MessageContent messageContent = message.getContent();
							        if (messageContent instanceof TextMessage) {
							            TextMessage textMessage = (TextMessage) messageContent;
							            KFinfo kinfo=new KFinfo();
							            kinfo.setContent(textMessage.getContent());
							            // Type "1" makes KFholder show this text on the service
							            // side.
							            kinfo.setType("1");
							            handler.obtainMessage(0, kinfo).sendToTarget();
							        }
							        
							        if (messageContent instanceof InformationNotificationMessage) {
							            InformationNotificationMessage msg = (InformationNotificationMessage)messageContent;
							            String notice = msg.getMessage();
							            // A notice containing the marker text also reveals the
							            // human button; the notice is still added to the chat.
							            if(notice.contains("暂无")){
							            	handler.sendEmptyMessage(1);
							            }
							            KFinfo kinfo=new KFinfo();
							            kinfo.setContent(notice);
							            kinfo.setType("1");
							            handler.obtainMessage(0, kinfo).sendToTarget();
							        }
							        // Returns false for every message type.
							        return false;
							    }
							});
						}
						@Override
						public void onModeChanged(CustomServiceMode arg0) {
							
						}
						@Override
						public void onQuit(String arg0) {
							
						}
						@Override
						public void onError(int arg0, String arg1) {
							
						}
					});
					Log.d("LoginActivity", "--onSuccess---" + userId);
				}

				@Override
				public void onError(RongIMClient.ErrorCode errorCode) {
					Log.d("LoginActivity", "--onError" + errorCode);
				}

				@Override
				public void onTokenIncorrect() {
					// A rejected token triggers a fresh getToken and a new connect, repeating for
					// as long as the token is rejected.
					getToken();
				}
			});
		}
	}
	public void send(final String msg) {
		// Sends a text message in the customer-service conversation with id.
		RongIMClient.getInstance().sendMessage(Conversation.ConversationType.CUSTOMER_SERVICE,id, TextMessage.obtain(msg), "a", "b",new SendMessageCallback() {
			@Override
			public void onError(Integer arg0, ErrorCode arg1) {
				Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onSuccess(Integer arg0) {
				// The user's own message is added with type "2" only after the send succeeds; the
				// empty what 0 then just refreshes and scrolls.
				KFinfo kinfo=new KFinfo();
	            kinfo.setContent(msg);
	            kinfo.setType("2");
	            info.add(kinfo);
	            handler.sendEmptyMessage(0);
			}
			
		},new ResultCallback<io.rong.imlib.model.Message>(){

			@Override
			public void onError(ErrorCode arg0) {
			}

			@Override
			public void onSuccess(io.rong.imlib.model.Message message) {
			}
			
		});
	}
	class KefuAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return info.size();
		}

		@Override
		public Object getItem(int position) {
			return info.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			KFholder holder;
			// A holder is created once per inflated view and kept in its tag for reuse.
			if(OtherUtils.isEmpty(convertView)){
				convertView=View.inflate(context,  ViewUtils.getIdByName(context, "layout", "kf_item"), null);
				holder=new KFholder(convertView);
			}else{
				holder=(KFholder) convertView.getTag();
			}
			convertView.setTag(holder);
			holder.updata(position);
			return convertView;
		}
	}
	class KFholder{
		private TextView kf_tv;
		private TextView us_tv;
		public KFholder(View v){
			kf_tv=(TextView) ViewUtils.find(v, "id", "kf_tv");
		    us_tv=(TextView) ViewUtils.find(v, "id", "us_tv");
		}
		public void updata(int position){
			// Type "1" shows only the service view and "2" only the user view; any other type
			// leaves the visibility set by the row's previous bind.
			if(info.get(position).getType().equals("1")){
				kf_tv.setVisibility(View.VISIBLE);
				us_tv.setVisibility(View.GONE);
				kf_tv.setText(info.get(position).getContent());
			}else if(info.get(position).getType().equals("2")){
				kf_tv.setVisibility(View.GONE);
				us_tv.setVisibility(View.VISIBLE);
				us_tv.setText(info.get(position).getContent());
			}
		}
	}
}
