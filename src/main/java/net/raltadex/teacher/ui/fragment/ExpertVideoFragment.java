/*
 * Shows a list of expert videos and a strip of chosen labels, with a popup for picking labels.
 * onCreateView binds the views, fills the video list with fixed entries, builds the popup and a
 * fixed label list, then hands that list to the popup's adapter. The static Listbean is the shared
 * state: the popup edits it, the confirm click copies it back and shows only tagged labels in
 * mLabelView, and tapping a shown label untags it and refreshes the popup. The host activity must
 * implement VideoPlayListener.
 */
package net.raltadex.teacher.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.xfx.label.FamilyYUNLayout;

import java.util.ArrayList;
import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.LabelBean;
import net.raltadex.teacher.bean.VideoBean;
import net.raltadex.teacher.service.VideoPlayListener;
import net.raltadex.teacher.ui.adapter.VideoDemandAdapter;
import net.raltadex.teacher.ui.view.LabelPopupWindow;
import net.raltadex.teacher.util.HorizontalDividerItemDecoration;

/**
 * 介绍：专家视频
 */

public class ExpertVideoFragment extends BaseFragment {
	@InjectView(R.id.list_video)
	RecyclerView list_video;

	@InjectView(R.id.btn_search)
	Button mSearch;

	@InjectView(R.id.labelview)
	FamilyYUNLayout mLabelView;

	LabelPopupWindow labelPopupWindow;

	VideoPlayListener mVideoPlayListener;

	VideoDemandAdapter mAdapter;

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// Casts the host, so attaching to an activity that does not implement VideoPlayListener
		// throws ClassCastException.
		mVideoPlayListener = (VideoPlayListener) activity;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_expert_video, container, false);
		// Must run before initViews, which uses the injected list_video and mLabelView fields.
		ButterKnife.inject(this, view);
		initViews();
		getData();
		setListener();
		// Needs both labelPopupWindow and Listbean, which setListener creates, so it has to come
		// after that call.
		labelPopupWindow.mLabelYUNAdapter.onlyAddAll(Listbean);
		return view;
	}

	private void setListener() {
		// The same listener is handed to the popup, so clicks on views it wires up also reach
		// onClick and are routed by id.
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ExpertVideoFragment.this.onClick(v);
			}
		};
		mSearch.setOnClickListener(listener);
		labelPopupWindow = new LabelPopupWindow(this,listener,2);
		SimulationData();
	}

	private void SimulationData() {
		// Replaces Listbean with eight labels, ids 1 to 8, all untagged, so none shows as selected
		// at first.
		Listbean = new ArrayList<>();
		LabelBean bean1 = new LabelBean();
		bean1.setId(1);
		bean1.setName("优秀");
		bean1.setTag(false);

		LabelBean bean2 = new LabelBean();
		bean2.setId(2);
		bean2.setName("良好");
		bean2.setTag(false);

		LabelBean bean3 = new LabelBean();
		bean3.setId(3);
		bean3.setName("一般");
		bean3.setTag(false);

		LabelBean bean4 = new LabelBean();
		bean4.setId(4);
		bean4.setName("淘气");
		bean4.setTag(false);

		LabelBean bean5 = new LabelBean();
		bean5.setId(5);
		bean5.setName("活泼可爱");
		bean5.setTag(false);

		LabelBean bean6 = new LabelBean();
		bean6.setId(6);
		bean6.setName("帅气");
		bean6.setTag(false);

		LabelBean bean7 = new LabelBean();
		bean7.setId(7);
		bean7.setName("美丽");
		bean7.setTag(false);

		LabelBean bean8 = new LabelBean();
		bean8.setId(8);
		bean8.setName("文静");
		bean8.setTag(false);

		Listbean.add(bean1);
		Listbean.add(bean2);
		Listbean.add(bean3);
		Listbean.add(bean4);
		Listbean.add(bean5);
		Listbean.add(bean6);
		Listbean.add(bean7);
		Listbean.add(bean8);
	}

	private void onClick(View v) {
		switch (v.getId()){
			case R.id.btn_search:
				labelPopupWindow.show();
				break;
			case R.id.determine:
				// Reads the popup's current selections back into the shared list before filtering
				// it.
				Listbean = labelPopupWindow.mLabelYUNAdapter.getData();
				ArrayList<LabelBean> mdata = new ArrayList<LabelBean>();
				for (int i = 0; i < Listbean.size(); i++) {
					if (Listbean.get(i).isTag()) {
						mdata.add(Listbean.get(i));
					}
				}
				// The JSON of the tagged labels is only shown as a toast here.
				String jsonString = packageArrayToJSONString(mdata);
				Toast.makeText(getActivity(), jsonString, Toast.LENGTH_LONG).show();
				// Passes the whole list rather than mdata; EVadapter hides each untagged entry, so
				// only tagged labels appear.
				mEVadapter.setBeanList(Listbean);
				labelPopupWindow.dismiss();
				break;
			default:
				break;
		}
	}

	void initViews() {
		list_video.setLayoutManager(new LinearLayoutManager(getContext()));
		list_video.addItemDecoration(
				new HorizontalDividerItemDecoration.Builder(getContext()).colorResId(R.color.grey_divider_thin).build());
		mAdapter = new VideoDemandAdapter();
		list_video.setAdapter(mAdapter);
		mEVadapter = new EVadapter();
		mLabelView.setAdapter(mEVadapter);
		mLabelView.setTagCheckedMode(1);
	}

	private void getData() {
		// Math.random runs once, so all six entries share one count between 0 and 99, and every
		// slot holds the same object.
		VideoBean videoBean = new VideoBean("怎么样了解0-3岁宝宝的心理", "郑渊洁", "10",
				"http://wtv.v.iask.com/player/ovs1_vod_rid_2015052841_br_3_pn_weitv_tn_0_sig_md5.m3u8",
				"http://img4.duitang.com/uploads/item/201406/30/20140630172337_ecQeA.jpeg", (int) (Math.random() * 100));
		List<VideoBean> videoBeans = new ArrayList<>();
		videoBeans.add(videoBean);
		videoBeans.add(videoBean);
		videoBeans.add(videoBean);
		videoBeans.add(videoBean);
		videoBeans.add(videoBean);
		videoBeans.add(videoBean);
		mAdapter.setAdapterData(videoBeans);
	}

	/**
	 * 多个对象
	 */
	public static String packageArrayToJSONString(ArrayList<LabelBean> List) {
		// Null input gives null and an empty list gives {"package":[]}; each label becomes an
		// object whose "count" key holds its name, so names A and B give
		// {"package":[{"count":"A"},{"count":"B"}]}.
		if (List == null)
			return null;
		JSONObject jsonObj = new JSONObject();
		JSONArray jsonArray = new JSONArray(List.size());
		for (LabelBean labelBean : List) {
			String name = labelBean.getName();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("count", name);
			jsonArray.add(jsonObject);
		}

		jsonObj.put("package", jsonArray);
		return jsonObj.toString();
	}

	public void RequestData() {
		// Pushes the shared list into the popup's adapter so its selections match after a label is
		// untagged in the strip.
		labelPopupWindow.mLabelYUNAdapter.RefreshAdapter(Listbean);
	}

	/**
	 * Static, so it is shared by every instance of the fragment and outlives it; SimulationData
	 * and the confirm click both replace it.
	 */
	public static ArrayList<LabelBean> Listbean;

	private EVadapter mEVadapter;

	/**
	 * 适配器
	 */
	public class EVadapter extends BaseAdapter {

		/**
		 * Empty until setBeanList is called; getCount also returns 0 if it is set to null.
		 */
		ArrayList<LabelBean> mLabelBeans = new ArrayList<>();

		public void setBeanList(ArrayList<LabelBean> beanList) {
			// Keeps the caller's list itself, so after a confirm click this is the same object as
			// Listbean and edits to either show in both.
			mLabelBeans = beanList;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mLabelBeans == null ? 0 : mLabelBeans.size();
		}

		@Override
		public Object getItem(int position) {
			return mLabelBeans.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.label_item_to, parent, false);
				viewHolder.tv_label = (TextView) convertView.findViewById(R.id.tv_tag);
				viewHolder.top_view = (ImageView) convertView.findViewById(R.id.top_view);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Views are recycled, so the selected branch shows again what an unselected label hid.
			if (mLabelBeans.get(position).isTag()) {
				viewHolder.tv_label.setVisibility(View.VISIBLE);
				viewHolder.top_view.setVisibility(View.VISIBLE);
				viewHolder.tv_label.setSelected(mLabelBeans.get(position).isTag());
				viewHolder.tv_label.setText(mLabelBeans.get(position).getName());
			}else {
				viewHolder.tv_label.setVisibility(View.GONE);
				viewHolder.top_view.setVisibility(View.GONE);
			}
			// The bean rides on the text view so the click handler can tell which label was
			// tapped.
			viewHolder.tv_label.setTag(mLabelBeans.get(position));
			final ViewHolder holder = viewHolder;
			viewHolder.tv_label.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LabelBean bean = (LabelBean) v.getTag();
					// Looks the bean up in Listbean rather than mLabelBeans, so the bean must be
					// present there for get to succeed.
					int indexOf = Listbean.indexOf(bean);
					// Only tagged labels are visible and those are set selected, so a tap hides
					// the marker, untags the label and hides the text.
					holder.top_view.setVisibility(((TextView) v).isSelected() ? View.GONE : View.VISIBLE);
					Listbean.get(indexOf).setTag(!((TextView) v).isSelected());
					((TextView) v).setVisibility(View.GONE);
					RequestData();
				}
			});
			return convertView;
		}
	}

	/**
	 * 临时缓存
	 */
	public static class ViewHolder {
		/**
		 * Filled once when a row is inflated and kept in the row's tag, so recycled rows skip
		 * findViewById.
		 */
		public TextView tv_label;
		public ImageView top_view;
	}

}
