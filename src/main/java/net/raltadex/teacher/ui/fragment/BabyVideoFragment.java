/*
 * Shows a list of videos and a row of chosen labels. Video taps reach the host activity through
 * the VideoPlayListener given to VideoAdapter. The search button opens a LabelPopupWindow in which
 * labels are toggled; its confirm view, id determine, copies the popup's label list into the
 * static Listbean, shows the checked labels as JSON in a toast, and gives the list to BVadapter,
 * which draws only checked labels. Because Listbean is static, all instances of this fragment
 * share one label list.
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

import com.xfx.label.FamilyYUNLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.LabelBean;
import net.raltadex.teacher.service.VideoPlayListener;
import net.raltadex.teacher.ui.adapter.VideoAdapter;
import net.raltadex.teacher.ui.view.LabelPopupWindow;
import net.raltadex.teacher.util.HorizontalDividerItemDecoration;

public class BabyVideoFragment extends BaseFragment {


    @InjectView(R.id.list_baby_video)
    RecyclerView list_baby_video;
    @InjectView(R.id.btn_search)
    Button mSearch;
    @InjectView(R.id.labelview)
    FamilyYUNLayout mLabelView;

    List<String> mVideos;
    VideoAdapter mAdapter;
    /**
     * The host activity, cast in onAttach; the host must implement VideoPlayListener or the cast
     * throws.
     */
    private VideoPlayListener mVideoPlayListener;
    //测试数据
    private String path = "http://222.246.212.31/v.cctv.com/flash/mp4video6/TMS/2011/01/05/cf752b1c12ce452b3040cab2f90bc265_h264818000nero_aac32-1.mp4?wshc_tag=0&wsts_tag=56362a76&wsid_tag=edead1a&wsiphost=ipdbm";

    //标签
    public static ArrayList<LabelBean> Listbean;
    /**
     * Adapter for the inline row of chosen labels.
     */
    private BVadapter mBVadapter;
    /**
     * Created in setListener; onCreateView reads its adapter right after that call, so setListener
     * must come first.
     */
    LabelPopupWindow labelPopupWindow;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mVideoPlayListener = (VideoPlayListener) context;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_baby_video, container, false);
        ButterKnife.inject(this, view);

        //测试数据
        getData();

        // Order matters: getData fills mVideos for initViews, and setListener both creates
        // labelPopupWindow and fills Listbean through SimulationData, which the label line below
        // needs.
        initViews();
        setListener();
        //设置标签数据
        labelPopupWindow.mBabyYunAdapter.onlyAddAll(Listbean);

        return view;
    }

    void initViews()
    {

        //video的设置
        list_baby_video.setLayoutManager(new LinearLayoutManager(getContext()));
        //分割线
        list_baby_video.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).colorResId(R.color.grey_divider_thin).build());
        // The listener goes into the adapter, so playback requests reach the host activity without
        // passing through this fragment.
        mAdapter = new VideoAdapter(mVideoPlayListener);

        list_baby_video.setAdapter(mAdapter);

        //设置视频数据
        mAdapter.setAdapterData(mVideos);

        //标签的设置
        mBVadapter = new BVadapter();
        mLabelView.setAdapter(mBVadapter);
        mLabelView.setTagCheckedMode(1);

    }

    /**
     * 监听
     */
    private void setListener()
    {
        // Shared by the search button and the popup, which gets it in its constructor; both routes
        // end in onClick, which switches on the view id.
        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BabyVideoFragment.this.onClick(v);
            }
        };
        mSearch.setOnClickListener(onClickListener);
        // Handing the popup this listener is how a view with id determine can reach onClick below.
        labelPopupWindow = new LabelPopupWindow(BabyVideoFragment.this, onClickListener, 1);

        //模拟数据
        SimulationData();

    }
    private void onClick(View v)
    {
        switch ( v.getId() )
        {
            case R.id.determine:
                // Replaces the static list with what the popup's adapter holds, then keeps in
                // Listbeans only labels whose tag flag is true. Example: if only 淘气 and 帅气 are
                // checked, Listbeans holds those two, in list order.
                Listbean = labelPopupWindow.mBabyYunAdapter.getData();
                ArrayList<LabelBean> Listbeans = new ArrayList<>();
                for (int i = 0; i < Listbean.size(); i++)
                {
                    if (Listbean.get(i).isTag())
                    {
                        Listbeans.add(Listbean.get(i));
                    }
                }
                // The JSON built from the checked labels is only shown in a long toast here.
                String jsonString = ExpertVideoFragment.packageArrayToJSONString(Listbeans);
                Toast.makeText(getActivity(), jsonString, Toast.LENGTH_LONG).show();
                // BVadapter gets the full list, not the filtered one; its getView hides unchecked
                // entries.
                mBVadapter.setBeanList(Listbean);
                labelPopupWindow.dismiss();
                break;
            case R.id.btn_search:
                labelPopupWindow.show();
                break;
        }
   }
    /**
     * 测试视频数据
     */
    private void getData()
    {

         // The LinkedList copies the fixed-size list from Arrays.asList, so the video list can
         // later grow or shrink.
         mVideos = new LinkedList<>(Arrays.asList("你好,再见","\u8288\u6708\u4f20","\u7504\u5b1b\u4f20"));

    }

    /**
     * 测试标签
     */
    private void SimulationData()
    {
        // Builds eight labels with ids 1 to 8, all unchecked, replacing any earlier list;
        // setListener calls this on every onCreateView, so earlier choices are reset when the view
        // is recreated.
        Listbean = new ArrayList<>();

        LabelBean labelBean = new LabelBean();
        labelBean.setId(1);
        labelBean.setName("优秀");
        labelBean.setTag(false);

        LabelBean labelBean1 = new LabelBean();
        labelBean1.setId(2);
        labelBean1.setName("良好");
        labelBean1.setTag(false);

        LabelBean labelBean2 = new LabelBean();
        labelBean2.setId(3);
        labelBean2.setName("一般");
        labelBean2.setTag(false);

        LabelBean labelBean3 = new LabelBean();
        labelBean3.setId(4);
        labelBean3.setName("淘气");
        labelBean3.setTag(false);

        LabelBean labelBean4 = new LabelBean();
        labelBean4.setId(5);
        labelBean4.setName("活泼可爱");
        labelBean4.setTag(false);

        LabelBean labelBean5 = new LabelBean();
        labelBean5.setId(6);
        labelBean5.setName("帅气");
        labelBean5.setTag(false);

        LabelBean labelBean6 = new LabelBean();
        labelBean6.setId(7);
        labelBean6.setName("美丽");
        labelBean6.setTag(false);

        LabelBean labelBean7 = new LabelBean();
        labelBean7.setId(8);
        labelBean7.setName("文静");
        labelBean7.setTag(false);

        Listbean.add(labelBean);
        Listbean.add(labelBean1);
        Listbean.add(labelBean2);
        Listbean.add(labelBean3);
        Listbean.add(labelBean4);
        Listbean.add(labelBean5);
        Listbean.add(labelBean6);
        Listbean.add(labelBean7);
    }

    /**
     * 刷新标签集合
     */
    public void RequestData()
    {
        // Pushes the current static label list into the popup's adapter after a label is removed
        // from the inline row.
        labelPopupWindow.mBabyYunAdapter.RefreshAdapter(Listbean);
    }


    /**
     * Lays out labels in the inline row; unchecked labels stay in the list but are set GONE, so
     * only checked ones are visible.
     */
    public class BVadapter extends BaseAdapter{

        ArrayList<LabelBean> mLabelBeans = new ArrayList<>();

        public void setBeanList(ArrayList<LabelBean> beanList)
        {
            // Keeps the caller's list reference rather than a copy, then redraws.
            mLabelBeans = beanList;
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            // A null list counts as empty.
            return mLabelBeans == null ? 0:mLabelBeans.size();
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

            ViewHolder holder;
            // View holder pattern: inflate and find the child views once per new row view, then
            // reuse the holder stored in the view's tag.
            if (convertView == null)
            {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.label_item_to, parent, false);
                holder = new ViewHolder();
                holder.tv_label = (TextView)convertView.findViewById(R.id.tv_tag);
                holder.top_view = (ImageView)convertView.findViewById(R.id.top_view);

                convertView.setTag(holder);

            }else {

                holder = (ViewHolder)convertView.getTag();
            }

            // Both branches set visibility, so a recycled row view never keeps the previous
            // label's state.
            if (mLabelBeans.get(position).isTag())
            {
                holder.tv_label.setVisibility(View.VISIBLE);
                holder.top_view.setVisibility(View.VISIBLE);
                holder.tv_label.setSelected(mLabelBeans.get(position).isTag());
                holder.tv_label.setText(mLabelBeans.get(position).getName());
            }else {

                holder.tv_label.setVisibility(View.GONE);
                holder.top_view.setVisibility(View.GONE);
            }
            // The bean itself is stored in the text view's tag so the click handler knows which
            // label was tapped, even after the view is reused for another position.
            holder.tv_label.setTag(mLabelBeans.get(position));

            final ViewHolder finalHolder2 = holder;
            holder.tv_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    LabelBean labelBean = (LabelBean)v.getTag();
                    // Finds the bean in the static list with indexOf, so it matches by equals. A
                    // visible label is always selected, so tapping it unchecks the bean, hides the
                    // icon and the text, and refreshes the popup. Example: tapping a shown 帅气 sets
                    // its tag flag to false.
                    int position = Listbean.indexOf(labelBean);

                    finalHolder2.top_view.setVisibility(((TextView) v).isSelected() ? View.GONE : View.VISIBLE);
                    Listbean.get(position).setTag(((TextView) v).isSelected() ? false : true);
                    ((TextView) v).setVisibility(View.GONE);
                    RequestData();

                }
            });

            return convertView;
        }
    }

    /**
     * Holds the label text and its marker image for one row view.
     */
    public static class ViewHolder{

        public TextView tv_label;
        public ImageView top_view;
    }
}
