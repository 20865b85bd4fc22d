/*
 * Lets the user reorder and exchange channel entries between two four-column grids: a draggable
 * upper grid backed by showBean and a lower grid backed by testBean. While the "state" preference
 * is "1", onCreate splits the list read from one.out, putting the first 30 entries above and the
 * rest below; otherwise it reloads both lists from newshow.out and test.out. Clicks in either
 * adapter move entries between the two shared lists and refresh both adapters. The finish button
 * saves both lists, sets "state" to "2" so later launches take the reload path, and restarts
 * NewMainActivity.
 */
package com.mireren.pingquan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.moudel.TestBean;
import com.mireren.pingquan.utils.InputUtil;
import com.mireren.pingquan.utils.OutputUtil;
import com.mireren.pingquan.utils.SPUtils;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class NewTabAddActivity extends Activity {

    private TextView moreTv;
    private TextView tv;
    /**
     * Starts false and becomes true on a long press in the upper grid or a click in the lower
     * grid; it decides what a click on an upper item does.
     */
    private boolean isBianh;
    private ImageView dragCloseImg;
    private TextView dragFinishTv;
    private RecyclerView tagdragView;
    private RecyclerView addGridview;
    /**
     * Entries shown in the lower grid; the adapters add to and remove from this list directly, and
     * it is saved to test.out.
     */
    private TestBean testBean;
    /**
     * Entries shown in the draggable upper grid; it is reordered in place by drag moves and saved
     * to newshow.out.
     */
    private TestBean showBean;
    private ShowRvAdapter showRvAdapter;
    private ItemTouchHelper mItemTouchHelper;
    private AutoRelativeLayout tab;
    private AddRvAdapter addRvAdapter;
    /**
     * Holds the delete icon from each bind of an upper item, so a long press can show all of them
     * at once.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    private String TAG = "NewTabAddActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set before setContentView so the layout is inflated into a window that has
        // no status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_tab_add);
        initView();
        String state = SPUtils.getPrefString(getApplicationContext(), "state", "1");
        // The default "1" applies until the finish button has stored "2".
        if (state.equals("1")) {

            TestBean testBean1 = readFormLoacl("one.out");

            if (testBean1 != null) {
                // Example: 45 entries give 30 in the upper grid (indexes 0 to 29) and 15 in the
                // lower grid; 20 entries give all 20 above and an empty list below.
                if (testBean1.getData().size() > 30) {
                    showBean = getAddBean(testBean1, 30);
                    testBean = getAddBean2(testBean1, 30);
                } else {
                    showBean = getAddBean(testBean1, testBean1.getData().size());
                    testBean = getAddBean2(testBean1, testBean1.getData().size());

                }
            }
        } else {
            testBean = readFormLoacl("test.out");
            showBean = readFormLoacl("newshow.out");

        }
        // If nothing could be read, no upper adapter or drag helper is set up.
        if(showBean!=null){
                showRvAdapter = new ShowRvAdapter();
                tagdragView.setAdapter(showRvAdapter);
                tagdragView.setLayoutManager(new GridLayoutManager(this, 4));
                mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
                    @Override
                    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                        // A grid lets items move in all four directions; any other layout manager
                        // allows only vertical moves. Swipe is off in both cases.
                        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                            final int swipeFlags = 0;
                            return makeMovementFlags(dragFlags, swipeFlags);

                        } else {
                            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                            final int swipeFlags = 0;
                            return makeMovementFlags(dragFlags, swipeFlags);
                        }
                    }

                    @Override
                    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {

                        int fromposition = holder.getAdapterPosition();
                        int toPostion = target.getAdapterPosition();

                        // The chain of adjacent swaps moves one entry and shifts the ones between
                        // it and the target by one place. Example: from 1 to 3 swaps (1,2) then
                        // (2,3), so the entry ends at index 3 and the old entries at 2 and 3 move
                        // to 1 and 2.
                        if (fromposition < toPostion) {
                            for (int i = fromposition; i < toPostion; i++) {
                                Collections.swap(showBean.getData(), i, i + 1);
                            }
                        } else {
                            for (int i = fromposition; i > toPostion; i--) {
                                Collections.swap(showBean.getData(), i, i - 1);
                            }
                        }
                        // Changes the list first and then notifies, so the adapter sees the new
                        // order when it animates the move.
                        showRvAdapter.notifyItemMoved(fromposition, toPostion);
                        return true;
                    }


                    @Override
                    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                        // Only an active drag is tinted; clearView resets the tint to transparent
                        // when the drag ends.
                        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                            viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
                        }
                        super.onSelectedChanged(viewHolder, actionState);
                    }

                    @Override
                    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                        super.clearView(recyclerView, viewHolder);
                        viewHolder.itemView.setBackgroundColor(0);
                    }

                    @Override
                    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                    }

                    @Override
                    public boolean isLongPressDragEnabled() {
                        // Drag never starts by itself; it starts only from the long-click
                        // listener, which calls startDrag.
                        return false;
                    }
                });
                mItemTouchHelper.attachToRecyclerView(tagdragView);
        }


        if (testBean != null) {
            // An empty lower list gets no adapter here; the first entry moved down from the upper
            // grid creates it.
            if (testBean.getData().size() > 0) {
                addRvAdapter = new AddRvAdapter();
                addGridview.setAdapter(addRvAdapter);
                addGridview.setLayoutManager(new GridLayoutManager(this, 4));

            }
        }

        dragCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dragFinishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing "2" makes the next onCreate reload the two saved files instead of
                // splitting one.out again.
                SPUtils.setPrefString(getApplicationContext(), "state", "2");
                writeIntoLocal(showBean, "newshow.out");
                writeIntoLocal(testBean, "test.out");
                // Any open NewMainActivity is finished and a new one started, so it is rebuilt
                // from the saved lists.
                if(NewMainActivity.mainActivity!=null){
                    NewMainActivity.mainActivity.finish();
                }
                startActivity(new Intent(NewTabAddActivity.this,NewMainActivity.class));
                finish();
            }
        });


    }

    /**
     * Builds a new TestBean from copies of the first i entries of testBean1, so later edits do not
     * change testBean1's entries. A sub-channel list is copied only when it has more than one
     * element; otherwise the copy gets an empty list.
     */
    private TestBean getAddBean(TestBean testBean1, int i) {
        TestBean testBean = new TestBean();
        List<TestBean.DataBean> beanList = new ArrayList<>();
        for (int j = 0; j < i; j++) {
            TestBean.DataBean dataBean = new TestBean.DataBean();
            List<TestBean.DataBean.ChannelTwoBean> channelTwo = testBean1.getData().get(j).getChannelTwo();
            List<TestBean.DataBean.ChannelTwoBean> channelTwoBeens = new ArrayList<>();
            if (channelTwo.size() > 1) {
                for (int k = 0; k < channelTwo.size(); k++) {
                    TestBean.DataBean.ChannelTwoBean channelTwoBean = new TestBean.DataBean.ChannelTwoBean();
                    channelTwoBean.setChannel_Name(channelTwo.get(k).getChannel_Name());
                    channelTwoBean.setID(channelTwo.get(k).getID());
                    channelTwoBeens.add(channelTwoBean);
                }
            }
            dataBean.setChannelTwo(channelTwoBeens);
            dataBean.setID(testBean1.getData().get(j).getID());
            dataBean.setType(testBean1.getData().get(j).getType());
            dataBean.setChannel_Name(testBean1.getData().get(j).getChannel_Name());
            dataBean.setBit_show_Index(testBean1.getData().get(j).getBit_show_Index());
            dataBean.setInt_list_style(testBean1.getData().get(j).getInt_list_style());
            dataBean.setBit_pub_user(testBean1.getData().get(j).getBit_pub_user());
            dataBean.setBit_Master_Show(testBean1.getData().get(j).getBit_Master_Show());
            beanList.add(dataBean);
        }
        testBean.setData(beanList);
        return testBean;
    }

    /**
     * Builds a new TestBean from copies of the entries of testBean1 from index i to the end, with
     * the same copy rules as getAddBean; i equal to the size gives an empty list.
     */
    private TestBean getAddBean2(TestBean testBean1, int i) {
        TestBean testBean = new TestBean();
        List<TestBean.DataBean> beanList = new ArrayList<>();
        for (int j = i; j < testBean1.getData().size(); j++) {
            TestBean.DataBean dataBean = new TestBean.DataBean();
            List<TestBean.DataBean.ChannelTwoBean> channelTwo = testBean1.getData().get(j).getChannelTwo();
            List<TestBean.DataBean.ChannelTwoBean> channelTwoBeens = new ArrayList<>();
            if (channelTwo.size() > 1) {
                for (int k = 0; k < channelTwo.size(); k++) {
                    TestBean.DataBean.ChannelTwoBean channelTwoBean = new TestBean.DataBean.ChannelTwoBean();
                    channelTwoBean.setChannel_Name(channelTwo.get(k).getChannel_Name());
                    channelTwoBean.setID(channelTwo.get(k).getID());
                    channelTwoBeens.add(channelTwoBean);
                }
            }
            dataBean.setChannelTwo(channelTwoBeens);
            dataBean.setID(testBean1.getData().get(j).getID());
            dataBean.setType(testBean1.getData().get(j).getType());
            dataBean.setChannel_Name(testBean1.getData().get(j).getChannel_Name());
            dataBean.setBit_show_Index(testBean1.getData().get(j).getBit_show_Index());
            dataBean.setInt_list_style(testBean1.getData().get(j).getInt_list_style());
            dataBean.setBit_Master_Show(testBean1.getData().get(j).getBit_Master_Show());
            dataBean.setBit_pub_user(testBean1.getData().get(j).getBit_pub_user());
            beanList.add(dataBean);
        }
        testBean.setData(beanList);
        return testBean;
    }

    /**
     * The outcome of the write is only logged; callers go on either way.
     */
    private void writeIntoLocal(TestBean testbeen, String string) {
        OutputUtil<TestBean> tOutputUtil = new OutputUtil<>();
        boolean outBoolean = tOutputUtil.writeObjectIntoLocal(NewTabAddActivity.this,string, testbeen);
        if (outBoolean) {
            Log.e("TAG", "写入本地成功");
        } else {
            Log.e("TAG", "写入本地失败");
        }
    }

    private void initView() {
        tab = (AutoRelativeLayout) findViewById(R.id.tab);
        dragCloseImg = (ImageView) findViewById(R.id.drag_close_img);
        dragFinishTv = (TextView) findViewById(R.id.drag_finish_tv);
        tagdragView = (RecyclerView) findViewById(R.id.tagdrag_view);
        tv = (TextView) findViewById(R.id.tv);
        moreTv = (TextView) findViewById(R.id.more_tv);
        addGridview = (RecyclerView) findViewById(R.id.add_gridview);

    }
    /**
     * The caller checks the result for null before using it.
     */
    private TestBean readFormLoacl(String string) {
        //读取本地
        InputUtil<TestBean> mInputUtil = new InputUtil<>();
        TestBean obj = mInputUtil.readObjectFromLocal(NewTabAddActivity.this, string);

        return obj;
    }

    class ShowRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(NewTabAddActivity.this).inflate(R.layout.view_show_item, parent, false);
            ShowViewHolder showViewHolder = new ShowViewHolder(inflate);
            return showViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ShowViewHolder showViewHolder = (ShowViewHolder) holder;
            showViewHolder.tagviewDelete.setTag(position);
            imageViews.add(showViewHolder.tagviewDelete);
            // Only sets the icon to visible, so icons already shown stay shown after a rebind.
            if (isBianh) {
                showViewHolder.tagviewDelete.setVisibility(View.VISIBLE);
            }
            showViewHolder.tagviewTitle.setText(showBean.getData().get(position).getChannel_Name());
            showViewHolder.tagviewTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isBianh) {
                        // Moves the clicked entry down: it is appended to the lower list, then
                        // every upper entry with the same channel name is removed.
                        int i1 = showViewHolder.getAdapterPosition();
                        String channel_name = showBean.getData().get(i1).getChannel_Name();

                        testBean.getData().add(showBean.getData().get(i1));
                        Iterator<TestBean.DataBean> iterator = showBean.getData().iterator();
                        while (iterator.hasNext()) {
                            TestBean.DataBean next = iterator.next();
                            if (next.getChannel_Name().equals(channel_name)) {
                                iterator.remove();
                            }
                        }
                        showRvAdapter.notifyDataSetChanged();
                        // The lower adapter may not exist yet when the lower list started empty,
                        // so it is created on the first move.
                        if (addRvAdapter == null) {
                            addRvAdapter = new AddRvAdapter();
                            addGridview.setAdapter(addRvAdapter);
                            addGridview.setLayoutManager(new GridLayoutManager(NewTabAddActivity.this, 4));
                        } else {
                            addRvAdapter.notifyDataSetChanged();
                        }

                    } else {
                        // Outside the isBianh mode a click saves both lists and returns the
                        // clicked position to the caller as result code 1 under the "position"
                        // extra.
                        if (!isBianh) {
                            Intent intent = new Intent();
                            writeIntoLocal(showBean, "newshow.out");
                            writeIntoLocal(testBean, "test.out");
                            intent.putExtra("position",position);
                            setResult(1, intent);
                            finish();
                        }
                    }

                }
            });
            showViewHolder.tagviewTitle.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The finish button takes the place of the close button, so leaving now saves
                    // both lists.
                    dragCloseImg.setVisibility(View.GONE);
                    dragFinishTv.setVisibility(View.VISIBLE);
                    isBianh = true;
                    for (int i = 0; i < imageViews.size(); i++) {
                        imageViews.get(i).setVisibility(View.VISIBLE);
                    }
                    mItemTouchHelper.startDrag(showViewHolder);
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    // Vibrates for 70 milliseconds to show that the drag has started.
                    vibrator.vibrate(70);
                    return false;
                }
            });

        }

        @Override
        public int getItemCount() {

            return showBean.getData().size();
        }


        /**
         * AutoUtils.auto applies the autolayout library's screen scaling to each inflated row.
         */
        class ShowViewHolder extends RecyclerView.ViewHolder {
            private ImageView tagviewDelete;
            private TextView tagviewTitle;

            public ShowViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                tagviewDelete = (ImageView) itemView.findViewById(R.id.tagview_delete);
                tagviewTitle = (TextView) itemView.findViewById(R.id.tagview_title);
            }
        }
    }

    class AddRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(NewTabAddActivity.this).inflate(R.layout.view_add_item, parent, false);
            AddViewHolder addViewHolder = new AddViewHolder(inflate);
            return addViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            AddViewHolder addViewHolder = (AddViewHolder) holder;
            addViewHolder.tagviewTitle.setText(testBean.getData().get(position).getChannel_Name());
            addViewHolder.tagviewTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Entering the isBianh mode here too makes a later click on an upper item move
                    // it down instead of closing the screen.
                    dragFinishTv.setVisibility(View.VISIBLE);
                    dragCloseImg.setVisibility(View.GONE);
                    isBianh = true;

                    // Moves the entry at its bind position to the end of the upper list, then
                    // takes it out of the lower list.
                    showBean.getData().add(testBean.getData().get(position));
                    testBean.getData().remove(position);

                    showRvAdapter.notifyDataSetChanged();
                    addRvAdapter.notifyDataSetChanged();

                }
            });

        }

        @Override
        public int getItemCount() {
            Log.e(TAG, "getItemCount: " + testBean.getData().size());
            return testBean.getData().size();
        }

        class AddViewHolder extends RecyclerView.ViewHolder {
            private TextView tagviewTitle;

            public AddViewHolder(View itemView) {
                super(itemView);
                AutoUtils.auto(itemView);
                tagviewTitle = (TextView) itemView.findViewById(R.id.tagview_title);
            }
        }
    }
}
