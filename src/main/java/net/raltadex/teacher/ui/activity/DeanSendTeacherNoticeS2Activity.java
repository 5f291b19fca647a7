/*
 * Lets a user pick teachers from a list sorted by the pinyin of their names, and hands the picks
 * back to the calling screen. onCreate binds the views, posts a request for the teacher list, sets
 * the title and wires the clicks. Only when the response arrives does initViews build the sorted
 * rows and the adapter. The select-all text fills or empties the adapter's checked positions, and
 * the adapter reports back through a listener, which drives the checkbox. Confirm maps each
 * checked row back to its TeacherBean by id and finishes with them as the result.
 */
package net.raltadex.teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.StudentSortBean;
import net.raltadex.teacher.bean.Teacher;
import net.raltadex.teacher.bean.TeacherBean;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.ui.adapter.DeanSendTeacherNoticeS2Adapter;
import net.raltadex.teacher.util.CharacterParser;
import net.raltadex.teacher.util.HorizontalDividerItemDecoration;
import net.raltadex.teacher.util.PinyinComparator;

public class DeanSendTeacherNoticeS2Activity extends BaseActivity {
	@InjectView(R.id.cb_chose_baby)
	CheckBox allTeacher;
	@InjectView(R.id.title)
	TextView mTilte;
	@InjectView(R.id.country_lvcountry)
	RecyclerView mListView;
	@InjectView(R.id.btn_confirm)
	Button mConfirm;
	@InjectView(R.id.tv_getall)
	TextView getall;


	DeanSendTeacherNoticeS2Adapter adapter;

	/**
	 * Positions marked by the select-all toggle; these are rows of the sorted SourceDateList.
	 */
	ArrayList<Integer> all;



	/**
	 * Teachers in the order the server sent them; null until the response is parsed.
	 */
	List<TeacherBean> teachers;
	ArrayList<Integer> mSelectData;
	CharacterParser characterParser;
	/**
	 * One row per teacher, sorted by sort letter after the ids are copied in; adapter positions
	 * index this list.
	 */
	List<StudentSortBean> SourceDateList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_send_notice_s2);
		setImmerseLayout(findViewById(R.id.head_bar));
		ButterKnife.inject(this);
		initDatas();
		initToolBar();
		setListeners();
	}

	/**
	 * Posts to the teacher list address; on success the "root" array of the reply becomes
	 * teachers, and initViews builds the list. The error listener does nothing, so on failure
	 * teachers and adapter stay null and both click paths skip their work.
	 */
	private void initDatas() {
		StringRequest request = new VolleyStringRequest(Request.Method.POST,
						"http://admin.school.example/Messaging_getTeacherList.do", new VolleyResponseListener() {
			@Override
			public void handleJson(JSONObject json) {
				super.handleJson(json);
				dismissProgressDialog();

				Log.e("student", json.toJSONString());
				JSONObject object = JSON.parseObject(json.toJSONString());
				teachers = JSON.parseArray(object.getString("root"), TeacherBean.class);
				Log.e("tt",(teachers==null)+"");
				initViews();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return super.getParams();
			}

		};

		getVolleyRequestQueue().add(request);

	}

	private void initToolBar() {
		mTilte.setText(R.string.chose_teacher);
		// all is created here, during onCreate, so it exists before any click can reach it.
		all = new ArrayList<>();
	}

	private void initViews() {
		characterParser = CharacterParser.getInstance();
		List<String> names=new LinkedList<>();
		for(TeacherBean t:teachers){
			names.add(t.getTeacher_name());
		}
		// filledData keeps the order of names, so row i is still teacher i until the sort below.
		SourceDateList = filledData(names);
		// Each row keeps its teacher's id, as after this sort the adapter positions follow pinyin
		// order, not the order of teachers.
		for (int i = 0; i < teachers.size(); i++) SourceDateList.get(i).setStudentId(teachers.get(i).getTeacher_id());
		Collections.sort(SourceDateList, new PinyinComparator());
		mListView.setLayoutManager(new LinearLayoutManager(this));
		mListView.addItemDecoration(
				new HorizontalDividerItemDecoration.Builder(this)
						.colorResId(R.color.grey_divider_thin)
						.build());
		adapter = new DeanSendTeacherNoticeS2Adapter();
		// Keeps the select-all checkbox in step with the adapter's own check and unCheck calls.
		adapter.setCheckListener(new DeanSendTeacherNoticeS2Adapter.onCheckAllListener() {
			@Override
			public void check() {
				allTeacher.setChecked(true);
			}

			@Override
			public void unCheck() {
				allTeacher.setChecked(false);
			}
		});
		mListView.setAdapter(adapter);
		adapter.setAdapterData(SourceDateList);
	}

	/**
	 * Builds one unsorted row per name, with a sort letter taken from the first letter of the
	 * name's pinyin, upper-cased. For example, pinyin "wang" gives W, and pinyin beginning with
	 * "zhongqing" gives C instead of Z. A first character outside A to Z gives #.
	 */
	private List<StudentSortBean> filledData(List<String> date) {
		List<StudentSortBean> mSortList = new ArrayList<>();
		ArrayList<String> indexString = new ArrayList<>();

		for (int i = 0; i < date.size(); i++) {
			StudentSortBean sortModel = new StudentSortBean();
			sortModel.setName(date.get(i));
			String pinyin = characterParser.getSelling(date.get(i));
			String sortString = pinyin.substring(0, 1).toUpperCase();
			if (sortString.matches("[A-Z]")) {
				if (pinyin.startsWith("zhongqing")) {
					sortString = "C";
					sortModel.setSortLetters("C");
				} else {
					sortModel.setSortLetters(sortString.toUpperCase());
				}
				if (!indexString.contains(sortString)) {
					indexString.add(sortString);
				}
			} else {
				sortModel.setSortLetters("#");
			}

			mSortList.add(sortModel);
		}
		Collections.sort(indexString);
		return mSortList;
	}
	private void setListeners() {
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				click(v);
			}
		};
		getall.setOnClickListener(onClickListener);
		mConfirm.setOnClickListener(onClickListener);
	}

	/**
	 * Routes the two clickable views: confirm returns the selection, and the select-all text
	 * toggles every row.
	 */
	private void click(View v) {
		switch (v.getId()){
			case R.id.btn_confirm:
				forwardEditNotice();
				break;
			case R.id.tv_getall:
				// Nothing to pick before the teacher list has answered.
				if (adapter == null) break;
				// The checkbox is flipped first, and its new state then decides whether the rows
				// are checked or cleared.
				allTeacher.setChecked(!allTeacher.isChecked());
				if(allTeacher.isChecked()){
					// all is cleared before it is filled, so rows unticked one by one since the
					// last select-all are not listed twice.
					all.clear();
					// Positions 0 to teachers.size()-1 cover every row, since SourceDateList holds
					// one row per teacher.
					for (int i=0;i<teachers.size();i++){
						all.add(i);
					}
					adapter.setCheckPositionlist(all);
				} else {

					// Unticking select-all hands the adapter an empty list, leaving no row
					// checked.
					all.clear();
					adapter.setCheckPositionlist(all);
				}
				break;
		}
	}
	/**
	 * Turns the adapter's checked positions into TeacherBeans and returns them with result code 1
	 * under the "teacher" extra. With no adapter or no checked row, nothing happens and the screen
	 * stays open. For example, if the server sends teachers whose pinyin start with W and then L,
	 * sorting puts L at row 0, so checked position 0 is matched by id to teachers.get(1).
	 */
	private void forwardEditNotice() {
		Bundle bundle=new Bundle();
		mSelectData=adapter==null?null:adapter.returnSelectData();
		ArrayList<TeacherBean> teacherBeans=new ArrayList<>();
		if(mSelectData!=null&&mSelectData.size()!=0){
			if(teachers!=null){

				for(Integer s:mSelectData){
					// Each selected position is a row of the sorted SourceDateList; its teacher is
					// found in teachers by id.
					for (TeacherBean t : teachers) {
						if (t.getTeacher_id().equals(SourceDateList.get(s).getStudentId())) teacherBeans.add(t);
					}
				}
			}

			// The list is wrapped in a Teacher so it can go into the Bundle as a single
			// Serializable.
			bundle.putSerializable("teacher",new Teacher(teacherBeans));
			setResult(1, new Intent().putExtra("teacher", bundle));
			finish();
		}

	}
}
