/*
 * Shows the current game's gift packs in a list and lets the user claim a gift code. onCreate
 * clears the floating-window flag, then init builds the screen views and one reusable code dialog,
 * and getinfo posts the game id to the gift-list endpoint. setInfo fills the header and giftlist
 * from the reply, and the adapter redraws. Tapping a row's claim view first looks for a code
 * stored under that gift's haoid and shows it; if there is none, getGift posts the user's
 * credentials, stores the returned code and shows it in the dialog. onDestroy sets the
 * floating-window flag back to true.
 */
package com.sydera.sdk.floatwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sydera.sdk.http.HttpCallBackInterface;
import com.sydera.sdk.http.HttpManger;
import com.sydera.sdk.login.LoginError;
import com.sydera.sdk.utils.DeviceUtils;
import com.sydera.sdk.utils.DialogUtils;
import com.sydera.sdk.utils.DownApkUtils;
import com.sydera.sdk.utils.Encrypt;
import com.sydera.sdk.utils.ImageUtils;
import com.sydera.sdk.utils.JsonUtils;
import com.sydera.sdk.utils.OtherUtils;
import com.sydera.sdk.utils.ViewUtils;
import com.sydera.sdk.utils.ZipUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "HandlerLeak", "NewApi" }) 
@SuppressWarnings("deprecation")
public class GiftActivity extends Activity implements OnClickListener{
	private TextView back;
	private ListView listview;
	
	private ImageView gameicon;
	private TextView gamename;
	private TextView gamekind;
	private TextView gifts;
	
	private GiftAdapter adapter;
	// Written only by setInfo and read by GiftAdapter, so the list shows whatever the latest
	// gift-list reply held.
	private List<Gift> giftlist=new ArrayList<Gift>();
	
	// Built once in init and reused for every code; gift_code must be set before each show.
	private Dialog giftDialog;
	private ImageView dialog_back;
	private TextView gift_code;
	private Button copy;
	private TextView dialog_quit;
	private TextView down;
	// userid and userPW are read from the intent in getinfo, which onCreate calls, and are later
	// sent by getGift, so a claim relies on getinfo having run.
	private String userid;
	private String userPW;
	private ClipboardManager myClipboard;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The floating window stays hidden while this screen is open; onDestroy restores the flag.
		FloatService.show=false;
		super.onCreate(savedInstanceState);
		setContentView(ViewUtils.getIdByName(this, "layout", "gift_vqs"));
		// init must come first because the network callbacks write into the adapter and header
		// views it creates.
		init();
		getinfo();
	}

	private void getinfo() {
		userid=getIntent().getStringExtra("userid");
		userPW=getIntent().getStringExtra("password");
		// Request body: a JSON of the game id, encoded with Encrypt, turned into bytes, compressed
		// with ZipUtils and sent as a raw entity; getGift builds its body the same way.
		String content=JsonUtils.String2JsonABC(DeviceUtils.gameid).toString();
		byte[] compress = ZipUtils.compress(Encrypt.encode(content).getBytes());
		HttpEntity post = new ByteArrayEntity(compress);
		HttpManger.getInstance().post("https://api.sdk.example/index.php/Home/GiftService/GiftList", new HttpCallBackInterface() {
			
			@Override
			public void onSuccess(String t) {
				JSONObject data;
				try {
					// The reply is run through Encrypt.decode before parsing; unparseable text
					// shows a toast and closes the screen.
					data = new JSONObject(Encrypt.decode(t));
					setInfo(data);
					// Refreshes the list after setInfo has rebuilt giftlist.
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					Toast.makeText(GiftActivity.this, "没有礼包", Toast.LENGTH_SHORT).show();
					finish();
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(String errorID) {
				Toast.makeText(GiftActivity.this, "没有礼包", Toast.LENGTH_SHORT).show();
				finish();
			}
		}, post);
	}

	private void setInfo(JSONObject data) {
		try {
			// Clearing first keeps a repeated load from adding the same gifts twice.
			giftlist.clear();
			String error=data.getString("error");
			// Only the string "0" counts as success; any other value takes the else branch, where
			// the game info sits under "data" instead of "game".
			if(!OtherUtils.isEmpty(error)&&error.equals("0")){
				JSONObject game=data.getJSONObject("game");
				ImageUtils.setImage(gameicon, game.getString("game_icon"));
				gamename.setText(game.getString("game_name"));
				gamekind.setText(game.getString("game_style"));
				JSONArray datas=data.getJSONArray("data");
				// The label is the entry count plus a suffix, so three gifts give "3款".
				gifts.setText(datas.length() + "款");
				
				// Each entry maps remain to amount, haoname to giftname, and copies content and
				// haoid as they are.
				for(int i=0;i<datas.length();i++){
					JSONObject jData=(JSONObject) datas.get(i);
					Gift g=new Gift();
					g.setAmount(jData.getString("remain"));
					g.setContent(jData.getString("content"));
					g.setGiftname(jData.getString("haoname"));
					g.setHaoid(jData.getString("haoid"));
					giftlist.add(g);
				}
				
			}else{
				// In this reply shape "data" is an object with game details rather than an array
				// of gifts.
				JSONObject gameinfo=data.getJSONObject("data");
				gamename.setText(gameinfo.getString("game_name"));
				gamekind.setText(gameinfo.getString("game_style"));
				ImageUtils.setImage(gameicon, gameinfo.getString("game_icon"));
				gifts.setText("0款");
				Toast.makeText(GiftActivity.this, "没有礼包", Toast.LENGTH_SHORT).show();
			}
			
		} catch (Exception e) {
			Toast.makeText(GiftActivity.this, "没有礼包", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	private void init() {
		// Fetched once here and used by the copy button.
		myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE); 
		
		back=(TextView) ViewUtils.find(this, "id", "back");
		listview=(ListView) ViewUtils.find(this, "id", "listview");
		
		gameicon=(ImageView) ViewUtils.find(this, "id", "gameicon");
		gamename=(TextView) ViewUtils.find(this, "id", "gamename");
		gamekind=(TextView) ViewUtils.find(this, "id", "gamekind");
		gifts=(TextView) ViewUtils.find(this, "id", "gifts");
		
		adapter=new GiftAdapter();
		listview.setAdapter(adapter);
		
		back.setOnClickListener(this);

		// The dialog layout is inflated without a parent, so its child views are looked up inside
		// giftdialog, not in the activity.
		View giftdialog=View.inflate(this, ViewUtils.getIdByName(this, "layout", "gift_dialog"), null);
		dialog_back=(ImageView) ViewUtils.find(giftdialog, "id", "dialog_back");
		gift_code=(TextView) ViewUtils.find(giftdialog, "id", "gift_code");
		copy=(Button) ViewUtils.find(giftdialog, "id", "copy");
		dialog_quit=(TextView) ViewUtils.find(giftdialog, "id", "dialog_quit");
		down=(TextView) ViewUtils.find(giftdialog, "id", "down");
		
		giftDialog=DialogUtils.build(this, giftdialog, true);
		
		dialog_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				giftDialog.dismiss();
			}
		});
		
		copy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Copies the code currently shown in the dialog, trimmed of surrounding spaces.
				ClipData myClip = ClipData.newPlainText("text",gift_code.getText().toString().trim()); 
		        myClipboard.setPrimaryClip(myClip); 
		        Toast.makeText( GiftActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
			}
		});
		
		dialog_quit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				giftDialog.dismiss();
			}
		});
		down.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				down();
			}
		});
	}
	private void down() {
		// If the package is already installed, only a toast is shown; otherwise DownApkUtils
		// starts a download from the download endpoint.
		boolean isApkInstalled=DeviceUtils.isAppInstall(getPackageManager(),"com.sydera.iphoneassess");
		if(isApkInstalled){
			Toast.makeText(this, "已经安装了", Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(this, "开始下载", Toast.LENGTH_SHORT).show();
		 	DownApkUtils.downUrl(this, "https://api.sdk.example/index.php/Home/Game/gameDownUrl");
		}
	}
	@Override
	public void onClick(View v) {
		// Only the back view registers this listener, and a click on it closes the screen.
		if(!OtherUtils.isEmpty(back)){
			if(v.getId()==back.getId()){
				finish();
			}
		}
	}
	@Override
	protected void onDestroy() {
		FloatService.show=true;
		super.onDestroy();
	}
	/**
	 * 领取礼包
	 */
	public void getGift(final int position,final String haoid){
		// The body carries game id, user id, password and haoid, in that order, through the same
		// encode-and-compress path as getinfo.
		String content=JsonUtils.String2JsonABC(DeviceUtils.gameid,userid,userPW,haoid).toString();
		byte[] compress = ZipUtils.compress(Encrypt.encode(content).getBytes());
		HttpEntity post = new ByteArrayEntity(compress);
		HttpManger.getInstance().post("https://api.sdk.example/index.php/Home/GiftService/ReceiveGift", new HttpCallBackInterface() {
			
			@Override
			public void onSuccess(String t) {
				try {
					JSONObject data=new JSONObject(Encrypt.decode(t));
					String error=data.getString("error");
					// A non-empty code is stored and shown. An empty code gives a failure toast.
					// For any other error value, msg is read as an int and handed to
					// LoginError.Error; a non-int msg falls into the catch.
					if(error.equals("0")){
						JSONObject data1=data.getJSONObject("data");
						String code=data1.getString("gift_code");
						if(!OtherUtils.isEmpty(code)){
							// Storing before showing lets the next tap on the same gift skip the
							// network.
							setCode(haoid,code);
							gift_code.setText(code);
							giftDialog.show();
						}else{
							Toast.makeText(GiftActivity.this, "领取失败", Toast.LENGTH_SHORT).show();
						}
					}else{
						int msg=data.getInt("msg");
						LoginError.Error(GiftActivity.this, msg);
					}
				} catch (Exception e) {
					Toast.makeText(GiftActivity.this, "领取失败", Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onFailure(String errorID) {
				Log.e("", "");
				Toast.makeText(GiftActivity.this, "领取失败", Toast.LENGTH_SHORT).show();
			}
		}, post);
	}
	
	private void setCode(String haoid,String code){
		// Codes persist under "GIFT" plus the haoid, so haoid 12 uses key "GIFT12"; getCode reads
		// the same key.
		OtherUtils.setStringDate("GIFT"+haoid, code);
	}
	private String getCode(String haoid){
		return OtherUtils.getStringDate("GIFT"+haoid);
	}
	// The row fields hold only the views of the most recently bound row, because getView looks
	// them up again on every call.
	class GiftAdapter extends BaseAdapter{
		TextView giftname;
		TextView amount;
		TextView content;
		TextView lingqu;
		@Override
		public int getCount() {
			return giftlist.size();
		}

		@Override
		public Object getItem(int position) {
			return giftlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row view is inflated only when no recycled view is passed in.
			if(OtherUtils.isEmpty(convertView)){
				convertView=View.inflate(GiftActivity.this, ViewUtils.getIdByName(GiftActivity.this, "layout", "gift_item"), null);
			}
			giftname=(TextView) ViewUtils.find(convertView, "id", "giftname");
			amount=(TextView) ViewUtils.find(convertView, "id", "amount");
			content=(TextView) ViewUtils.find(convertView, "id", "content");
			lingqu=(TextView) ViewUtils.find(convertView, "id", "lingqu");

			giftname.setText(giftlist.get(position).getGiftname());
			amount.setText(giftlist.get(position).getAmount());
			content.setText(giftlist.get(position).getContent());
			// The listener is replaced on every bind, so a recycled row always acts on its current
			// position.
			lingqu.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// An empty stored code starts a network claim; otherwise the stored code is
					// shown without a request.
					String code=getCode(giftlist.get(position).getHaoid());
					if(OtherUtils.isEmpty(code)){
						getGift(position, giftlist.get(position).getHaoid());
					}else{
						gift_code.setText(code);
						giftDialog.show();
					}
				}
			});
			return convertView;
		}
		
	}
	// Plain holder for one gift-list entry; amount keeps the server's "remain" string unchanged.
	public class Gift{
		private String giftname;
		private String haoid;
		private String amount;
		private String content;
		public String getGiftname() {
			return giftname;
		}
		public void setGiftname(String giftname) {
			this.giftname = giftname;
		}
		public String getHaoid() {
			return haoid;
		}
		public void setHaoid(String haoid) {
			this.haoid = haoid;
		}
		public String getAmount() {
			return amount;
		}
		public void setAmount(String amount) {
			this.amount = amount;
		}
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
		
	}
}
