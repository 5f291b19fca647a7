/*
 * Shows and records a teacher's evaluation of one student: a comment text plus labels chosen from
 * a server-supplied list. On start it asks the server for the student's evaluation. If one exists,
 * the screen turns read-only (EVALUATED) with the saved labels preselected; otherwise (NOEVALUATE)
 * labels can be picked and sent. Both adapters show the shared Listbean list: BtnAdapter shows
 * every label as a toggle, and Topadapter shows only selected ones. A click in either adapter
 * flips a label's flag and redraws the other adapter. A successful send reloads the evaluation,
 * which switches the screen to read-only.
 */
package net.raltadex.teacher.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.xfx.label.FamilyYUNLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.EvaluateBean;
import net.raltadex.teacher.bean.LabelBean;
import net.raltadex.teacher.net.VolleyResponseListener;
import net.raltadex.teacher.net.VolleyStringRequest;
import net.raltadex.teacher.user.User;
import net.raltadex.teacher.util.ToastUtils;
import net.raltadex.teacher.util.UIUtils;

public class TeacherEvaluateS2Activity extends BaseActivity {

    /**
     * Display modes held in showMode. EVALUATED locks the text and the label toggles, while
     * NOEVALUATE lets labels be edited.
     */
    public static final int EVALUATED = 0;
    public static final int NOEVALUATE = 1;

	private String studentID;

    /**
     * Comma-joined names of the selected labels. It is rebuilt by each sendEvaluate call and read
     * when that request builds its parameters.
     */
    private StringBuffer lable;

	@InjectView(R.id.btuview)
	FamilyYUNLayout mBtuView;
	@InjectView(R.id.topview)
	FamilyYUNLayout mTopView;
	/**
	 * Send button, which initToolBar creates and adds to the toolbar rather than injecting.
	 */
	TextView sendTv;

	@InjectView(R.id.title)
	TextView mTitleTv;
	@InjectView(R.id.toolBar)
	RelativeLayout mToolBar;
    @InjectView(R.id.et_evaluate)
	EditText evaluateEdit;
    @InjectView(R.id.tv_tips)
    TextView tips;
    /**
     * tags holds the label names of a saved evaluation. tagsIndex holds, for each name, the
     * position of the matching label in Listbean or -1, and is filled once the label list arrives.
     */
    private String[] tags;
    private int[] tagsIndex;
    private Topadapter topadapter;
	private BtnAdapter btnAdapter;
    private int showMode = NOEVALUATE;
	/**
	 * Label list from the server. Clicks in both adapters set each label's tag flag here, and
	 * sendEvaluate reads those flags.
	 */
	private List<LabelBean> Listbean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_teacher_evaluate_s1);

        setImmerseLayout(findViewById(R.id.head_bar));
        // Injection has to run before getData and initToolBar, because both use the bound views.
        ButterKnife.inject(this);

        getData();

	    initToolBar();

    }
	/**
	 * Builds fresh adapters on every call, so a reload after sending starts from empty lists. The
	 * bottom layout's checked mode is set to 0 before its adapter is attached.
	 */
	private void initView(){
		topadapter=new Topadapter();
		mTopView.setAdapter(topadapter);
		mBtuView.setTagCheckedMode(0);
		btnAdapter=new BtnAdapter();
		mBtuView.setAdapter(btnAdapter);

	}
	private void getData(){

        // The student id comes from the launching intent's extras and is sent as student_id.
        studentID = getIntent().getExtras().getString("studentId");

        StringRequest requestEvaluate = new VolleyStringRequest(Request.Method.POST, "http://admin.kindergarten.example/Growth_getStudentEvaluate.do", new VolleyResponseListener() {

            @Override
            public void handleJson(JSONObject jsonData) {
                super.handleJson(jsonData);

                dismissProgressDialog();

                int resultCode = jsonData.getIntValue("resultCode");
                String message = jsonData.getString("message");

                switch (resultCode) {
                    // 获取宝贝评价列表
                    case 1:
                        // An empty JSON array means no evaluation exists yet. Role type 3 only
                        // sees a tip, which matches its hidden send button; other roles get the
                        // label list so they can build a new evaluation.
                        if(jsonData.getString("root").toString().equals("[]")){
                            if(User.getRoleType() == 3){
                                showMode = NOEVALUATE;
                                tips.setText("宝贝暂无任何评价");
                            }
                            else{
                                showMode = NOEVALUATE;
                                getEvaluateList();
                            }

                        }
                        else{
                            // Only the first evaluation in root is shown. Its text is locked, and
                            // its comma-separated labels are kept in tags, e.g. A,B gives tags [A,
                            // B] and a two-slot tagsIndex.
                            showMode = EVALUATED;
                            sendTv.setVisibility(View.GONE);
                            List<EvaluateBean> evaluateLists = JSON.parseArray(jsonData.getString("root"), EvaluateBean.class);
                            evaluateEdit.setText(evaluateLists.get(0).getEvaluate_content());
                            evaluateEdit.setEnabled(false);
                            if(evaluateLists.get(0).getLabel_list() != null) {
                                tags = evaluateLists.get(0).getLabel_list().split(",");
                                tagsIndex = new int[tags.length];
                            }
                            // Labels are still loaded so that the saved ones can be shown as
                            // selected.
                            getEvaluateList();
                            showToast("今日已做评价，不可给宝贝重复评价");

                        }
                        break;

                    default:
                        ToastUtils.showToast(message);
                        break;
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("请求错误", "error");
                dismissProgressDialog();
                ToastUtils.showToast(R.string.network_exception);

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> map = super.getParams();
                map.put("student_id", studentID);
                return map;
            }
        };
        showProgressDialog();
        getVolleyRequestQueue().add(requestEvaluate);
    }

    /**
     * Fetches every selectable label using only the base parameters. It stores them in Listbean,
     * resolves the positions of saved tags and fills the adapters.
     */
    private void getEvaluateList(){

        StringRequest request= new VolleyStringRequest (Request.Method.POST, "http://admin.kindergarten.example/Growth_getEvaluateLabelList.do", new VolleyResponseListener() {

            @Override
            public void handleJson(JSONObject jsonData) {
                super.handleJson(jsonData);
                dismissProgressDialog();
                Log.e("tag",jsonData.toString());
                int resultCode = jsonData.getIntValue("resultCode");
                String message = jsonData.getString("message");

                switch (resultCode) {
                    case 1:
                        Listbean = JSON.parseArray(jsonData.getString("root") ,LabelBean.class);

                        // map each saved tag to its position in the label list
                        if(tags != null && tags.length != 0){

                            // For each saved name, the last label with an equal name wins, and -1
                            // marks a name not found. For example, tags [A, B] against labels [B,
                            // C, A] yields tagsIndex [2, 0].
                            for(int i = 0; i< tagsIndex.length; i++){
                                int index = -1;
                                LabelBean labelBean = new LabelBean(1, tags[i], false);
                                for(int j=0;j<Listbean.size();j++){
                                    if(Listbean.get(j).getName().equals(tags[i])){

                                        index = j;
                                    }
                                }
                                tagsIndex[i] = index;

                            }
                        }
                        // initView must come before setDataList because it creates btnAdapter. The
                        // bottom adapter then holds the same beans as Listbean in the same order,
                        // so its positions agree with Listbean.
                        initView();
                        btnAdapter.setDataList((ArrayList)Listbean);
                        tips.setVisibility(View.GONE);
                        break;

                    default:
                        ToastUtils.showToast(message);
                        break;
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("请求错误", "error");
                dismissProgressDialog();
                ToastUtils.showToast(R.string.network_exception);

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                return super.getParams();
            }
        };
        showProgressDialog();
        getVolleyRequestQueue().add(request);
    }

	/**
	 * true redraws the full toggle list and false redraws the selected-only list. Either way, that
	 * adapter's list becomes Listbean itself.
	 */
	private void refreshLabels(boolean source){
		if(source){
			btnAdapter.RefreshAdapter((ArrayList) Listbean);
		}else{
			topadapter.RefreshAdapter((ArrayList) Listbean);
		}
	}
	private void initToolBar(){

		mTitleTv.setText("评价");
        String studentName = getIntent().getExtras().getString("studentName");
        if (studentName != null)
            mTitleTv.setText(studentName + "的评价");

		// The toolbar button size is the px2dip conversion of 45, passed straight to the button
		// factory.
		int size = UIUtils.px2dip(this, 45);

		sendTv = UIUtils.createToolbarPrimaryTextButton(this,0,size,"发送");

		sendTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

                String content = evaluateEdit.getText().toString().trim();
                // The trimmed text must be non-empty, so whitespace-only input is rejected before
                // any request is made.
                if(content == null || content.isEmpty() || content.length() < 1){

                    ToastUtils.showToast("请输入评语！");
                }
                else {
                    sendEvaluate(content,studentID);
                }
			}
		});
		mToolBar.addView(sendTv);
        // Role type 3 cannot send, so the button stays hidden for it.
        sendTv.setVisibility(User.getRoleType() == 3 ? View.GONE : View.VISIBLE);
	}

    /**
     * Gathers, in list order, the names of labels whose tag flag is set, then posts them with the
     * text. On result code 1 it reloads through getData, which finds the new evaluation and locks
     * the screen.
     */
    private void sendEvaluate(final String content, final String studentID){

        lable = new StringBuffer();
        for(int j=0;Listbean != null && j<Listbean.size();j++){

            if(Listbean.get(j).isTag()){
                lable.append(Listbean.get(j).getName()+",");
            }
        }

        StringRequest request = new VolleyStringRequest (Request.Method.POST, "http://admin.kindergarten.example/Growth_AddStudentEvaluate.do", new VolleyResponseListener() {

            @Override
            public void handleJson(JSONObject jsonData) {
                super.handleJson(jsonData);

                dismissProgressDialog();

                int resultCode = jsonData.getIntValue("resultCode");
                String message = jsonData.getString("message");

                switch (resultCode) {
                    case 1:
                        ToastUtils.showToast("评价成功");
                        getData();
                        break;

                    default:
                        ToastUtils.showToast(message);
                        break;
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("请求错误", "error");
                dismissProgressDialog();
                ToastUtils.showToast(R.string.network_exception);

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // For example, selecting labels A and B builds A,B, and sends label_list A,B; with
                // no label selected an empty string is sent.
                Map<String, String> map = super.getParams();
                map.put("student_id", studentID);
                map.put("evaluate_content", content);
                // drop the trailing comma, if any label was chosen
                map.put("label_list", lable.length() > 0 ? lable.toString().substring(0, lable.toString().length() - 1) : "");

                return map;
            }
        };
        showProgressDialog();
        getVolleyRequestQueue().add(request);
    }


    /**
     * Shows every label as a toggle whose selected state mirrors that label's tag flag in the
     * shared list.
     */
    public  class BtnAdapter extends BaseAdapter {
        private ArrayList<LabelBean>  mDataList = new ArrayList<LabelBean>() ;

        public void RefreshAdapter(ArrayList<LabelBean> datas){
            mDataList=datas;
            notifyDataSetChanged();
        }
        /**
         * Appends rather than replaces, so it relies on the empty list that initView has just
         * created.
         */
        public void setDataList(ArrayList<LabelBean> datas){
            mDataList.addAll(datas);
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return mDataList == null ? 0 : mDataList.size();
        }
        @Override
        public Object getItem(int posttion) {
            return mDataList.get(posttion);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.label_item, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.tv_label = (TextView) convertView.findViewById(R.id.tv_tag);
				convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.tv_label.setSelected(mDataList.get(position).isTag());
            viewHolder.tv_label.setText(mDataList.get(position).getName());
            // The bean is stored on the label view so that the click handler finds the current
            // row's bean even after the view is reused for another row.
            viewHolder.tv_label.setTag(mDataList.get(position));

            viewHolder.tv_label.setOnClickListener(new View.OnClickListener (){
                @Override
                public void onClick(View v) {
                    LabelBean data = (LabelBean) v.getTag();
                    // The position found in mDataList is used to index Listbean, which relies on
                    // both lists having the same order. The selected-only list is then redrawn.
                    int position = mDataList.indexOf(data);

                    v.setSelected(!v.isSelected());
                    Listbean.get(position).setTag(v.isSelected());
					refreshLabels(false);
                }
            });

            // In read-only mode, a row matching a saved tag index is clicked once through
            // callOnClick, which sets its tag flag and refreshes the top list. The isSelected
            // check stops a redraw from toggling it back off. The row is then disabled so it
            // cannot be changed.
            if(showMode == EVALUATED) {

                if(tagsIndex != null) {
                    for (int i = 0; i < tagsIndex.length; i++) {
                        if (position == tagsIndex[i] && !viewHolder.tv_label.isSelected()) {
                            viewHolder.tv_label.callOnClick();
                        }
                        viewHolder.tv_label.setEnabled(false);
                    }
                }
                else{
                    viewHolder.tv_label.setEnabled(false);
                }
            }
            return convertView;
        }
    }

	/**
	 * Shows only selected labels and hides unselected ones together with their top_view icon.
	 */
	public class Topadapter extends BaseAdapter {
        ArrayList<LabelBean>  mLabelBeans = new ArrayList<LabelBean> ();
		 public void RefreshAdapter(ArrayList<LabelBean> datas){
				mLabelBeans=datas;
			 notifyDataSetChanged();
		 }
        public ArrayList<LabelBean> getData(){
            return mLabelBeans;
        }
        @Override
		public int getCount() {
			return mLabelBeans == null?0:mLabelBeans.size();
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
		public View getView(final int position,View convertView,ViewGroup parent) {
            ViewItem viewHolder;
			if(convertView==null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.label_item_to, parent, false);
                viewHolder = new ViewItem();
                viewHolder.tv_label = (TextView) convertView.findViewById(R.id.tv_tag);
				viewHolder.top_view = (ImageView)convertView.findViewById(R.id.top_view);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewItem) convertView.getTag();
            }
            viewHolder.tv_label.setTag(mLabelBeans.get(position).isTag());
            if(mLabelBeans.get(position).isTag()) {
                viewHolder.tv_label.setSelected(mLabelBeans.get(position).isTag());
                viewHolder.tv_label.setText(mLabelBeans.get(position).getName());
            }
              else{
                viewHolder.tv_label.setVisibility(View.GONE);
                viewHolder.top_view.setVisibility(View.GONE);
            }
            // Stores the bean so the click handler can find the label's position in mLabelBeans.
            viewHolder.tv_label.setTag(mLabelBeans.get(position));
            // Only editable mode lets a top label be removed. The click clears its tag in
            // Listbean, hides it, sets the top_view visibility from its selected state, and
            // redraws the toggle list so the label appears unselected there.
            if (showMode == NOEVALUATE) {
                final ViewItem item = viewHolder;
                viewHolder.tv_label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LabelBean data = (LabelBean) v.getTag();
                        int position = mLabelBeans.indexOf(data);
                        Listbean.get(position).setTag(false);
                        ((TextView) v).setVisibility(View.GONE);
                        item.top_view.setVisibility(((TextView) v).isSelected() ? View.GONE : View.VISIBLE);
						refreshLabels(true);
                    }
                });

            }

			return convertView;
		}
	}
    /**
     * Row holder for BtnAdapter, kept as the row view's tag so the label view is not looked up
     * again.
     */
    public static class ViewHolder {
        public TextView tv_label;

    }
    /**
     * Row holder for Topadapter, adding the icon view that is hidden along with unselected labels.
     */
    public static class ViewItem{
        public TextView tv_label;
        public ImageView top_view;
    }
}
