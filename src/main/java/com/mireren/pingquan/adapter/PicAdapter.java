/*
 * Shows a list of Bitmaps as inflated rows, each with an image view (id iv) and a delete view (id
 * del). Pressing delete removes that Bitmap from the list and redraws the rows. Pressing the image
 * saves every Bitmap in the list as a JPEG under /mnt/sdcard/pic/ and opens ImagePagerActivity
 * with the saved paths and the index of the pressed image. The adapter keeps the caller's list
 * object, so removals made here also show in the caller's list.
 */
package com.mireren.pingquan.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mireren.pingquan.R;
import com.mireren.pingquan.activity.ImagePagerActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PicAdapter extends BaseAdapter {
    /**
     * Holds the caller's list itself, not a copy, so delete clicks change that list in place.
     */
    private ArrayList<Bitmap> mList;
    /**
     * Layout resource inflated for each new row; it must contain views with ids iv and del,
     * because getView looks both up without a null check.
     */
    private int mLayout;
    private LayoutInflater mInflater;
    private Context mContext;

    public PicAdapter(Context context, ArrayList<Bitmap> list, int layout) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mList = list;
        mLayout = layout;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids of later rows shift by one after an earlier
        // Bitmap is deleted.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A recycled row is reused as it is; only a missing row is inflated.
        if (view == null) {
            view = mInflater.inflate(mLayout, null);
        }

        ImageView mImage = (ImageView)view.findViewById(R.id.iv);
        View mDelete = view.findViewById(R.id.del);

        mImage.setImageBitmap(mList.get(position));
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // notifyDataSetChanged rebinds every row, so rows after the removed one get
                // listeners with their new, lower positions.
                mList.remove(position);
                notifyDataSetChanged();
            }
        });

        view.findViewById(R.id.iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent=new Intent(mContext, ImagePagerActivity.class);
                    ArrayList<String> list=new ArrayList<String>();
                    // Starts at the pressed row and drops by one for each earlier Bitmap that
                    // failed to save, so it still points at the pressed image in the shorter path
                    // list. Example: press position 3 and saving 1 fails; the paths are those of
                    // 0, 2, 3, … and index becomes 2.
                    int index=position;
                    // 图片url
                    for(int i=0;i<mList.size();i++){
                        // The current milliseconds are read again on each pass, and the loop index
                        // is added as a suffix, e.g. <millis>_2.jpg.
                        String fileName="/mnt/sdcard/pic/"+System.currentTimeMillis()+"_"+i+".jpg";
                        File file=new File(fileName);
                        try {
                            if (!file.getParentFile().exists()) {
                                // mkdir creates only the last directory level, pic, and not any
                                // missing parents.
                                file.getParentFile().mkdir();
                            }
                            BufferedOutputStream bos=new BufferedOutputStream(new FileOutputStream(file));
                            try {
                                mList.get(i).compress(Bitmap.CompressFormat.JPEG,100, bos);//将bitmap压缩后写入输出流(参数依次为图片格式、图片质量和输出流)
                                bos.flush();//刷新此缓冲区的输出流
                            } finally {
                                // Closing in finally releases the file stream even when compress
                                // or flush throws.
                                bos.close();//关闭此输出流并释放与此流有关的所有系统资源
                            }
                            list.add(fileName);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // If the pressed image itself cannot be saved, the pager is not opened
                            // at all.
                            if (i == position) {
                                return;
                            }
                            if (i < position) {
                                index--;
                            }
                        }
                    }
                    intent.putExtra("image_urls", list);
                    intent.putExtra("image_index",index);
                    mContext.startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        return view;
    }
}
