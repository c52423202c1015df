/*
 * Lists news items for the current game. It posts DeviceUtils.gameid as "game_id", turns each
 * entry of the reply's "data" array into a ZxInfo appended to infos, then messages a Handler that
 * tells the adapter to redraw. Tapping a row opens FreegetActivity with that row's url.
 * FloatService.show is false from onCreate until onDestroy.
 */
package com.sydera.sdk.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sydera.sdk.http.HttpCallBackInterface;
import com.sydera.sdk.http.HttpManger;
import com.sydera.sdk.pay.FreegetActivity;
import com.sydera.sdk.utils.DeviceUtils;
import com.sydera.sdk.utils.ImageUtils;
import com.sydera.sdk.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZixunActivity extends Activity {

	private TextView back;
	private ListView listview;
	private ZxAdapter adapter;
	private Context context;
	/**
	 * Shared by the network callback, the adapter and the click listener; entries are only ever
	 * appended.
	 */
	private List<ZxInfo> infos=new ArrayList<ZixunActivity.ZxInfo>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		FloatService.show=false;
		context=this;
		setContentView(ViewUtils.getIdByName(this, "layout", "zixun_layout"));
		// The handler calls notifyDataSetChanged on adapter, which initView creates, so adapter
		// must exist by the time the reply's message is handled.
		getInfo();
		initView();
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		FloatService.show=true;
		super.onDestroy();
	}
	
	private void getInfo() {
		HttpManger.getInstance().post("https://sdk-service.example/index.php/Home/News/getNews",new HttpCallBackInterface() {
			
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject json=new JSONObject(result);
					// The body must carry "error" equal to "0". Each entry needs all five keys; a
					// missing key throws, and the catch still notifies so rows added before it
					// appear. A "views" value of "12" is stored with the suffix appended after
					// "12".
					if(json.getString("error").equals("0")){
						JSONArray array=json.getJSONArray("data");
						for(int i=0;i<array.length();i++){
							JSONObject jsonInfo=array.getJSONObject(i);
							ZxInfo info=new ZxInfo();
							info.setTitle(jsonInfo.getString("title"));
							info.setScan(jsonInfo.getString("views")+"人看过");
							info.setTime(jsonInfo.getString("updatetime"));
							info.setUrl(jsonInfo.getString("url"));
							info.setIcon(jsonInfo.getString("icon"));
							infos.add(info);
						}
						handler.sendEmptyMessage(0);
						return;
					}
				} catch (Exception e) {
					handler.sendEmptyMessage(0);
				}
			}
			
			@Override
			public void onFailure(String errorID) {
			}
		},"game_id",DeviceUtils.gameid);
	}
	
	/**
	 * Created with no Looper argument, this Handler runs on the thread that built the activity, so
	 * the adapter is refreshed on the UI thread; the message's content is ignored.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			adapter.notifyDataSetChanged();
		};
	};

	private void initView() {
		back=(TextView) ViewUtils.find(this, "id", "back");
		listview=(ListView) ViewUtils.find(this, "id", "listview");
		adapter=new ZxAdapter();
		listview.setAdapter(adapter);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent=new Intent(context, FreegetActivity.class);
				intent.putExtra("url", infos.get(position).getUrl());
				startActivity(intent);
			
			}
		});
	}
	
	/**
	 * getCount and getItem read infos directly, so new rows show up only after
	 * notifyDataSetChanged. getItemId is always 0, and getView inflates a new row on every call,
	 * ignoring convertView, then fills it from infos at that position.
	 */
	class ZxAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return infos.size();
		}

		@Override
		public Object getItem(int position) {
			return infos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		private TextView title,scan,time;
		private ImageView icon;
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v=View.inflate(context, ViewUtils.getIdByName(context, "layout", "zixun_item"), null);
			title=(TextView) ViewUtils.find(v, "id", "title");
			scan=(TextView) ViewUtils.find(v, "id", "scan");
			time=(TextView) ViewUtils.find(v, "id", "time");
			icon=(ImageView) ViewUtils.find(v, "id", "icon");
			title.setText(infos.get(position).getTitle());
			scan.setText(infos.get(position).getScan());
			time.setText(infos.get(position).getTime());
			ImageUtils.setImage(icon,infos.get(position).getIcon());
			return v;
		}
		
		
	}
	
	/**
	 * Plain holder for one news entry; scan holds the view count with its suffix already added,
	 * and url is what a tap hands to FreegetActivity.
	 */
	class ZxInfo{
		String title;
		String url;
		String scan;
		String time;
		String icon;
		public String getIcon() {
			return icon;
		}
		public void setIcon(String icon) {
			this.icon = icon;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getUrl() {
			return url;
		}
		public void setUrl(String url) {
			this.url = url;
		}
		public String getScan() {
			return scan;
		}
		public void setScan(String scan) {
			this.scan = scan;
		}
		public String getTime() {
			return time;
		}
		public void setTime(String time) {
			this.time = time;
		}
		
		
	}

}
