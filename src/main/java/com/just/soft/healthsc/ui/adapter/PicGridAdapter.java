/*
 * Feeds the feedback picture grid. It shows one tile per picture path, loaded with Glide. While
 * fewer than three paths exist, it also shows an add tile with the upload icon and its label.
 */
package com.just.soft.healthsc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.just.soft.healthsc.R;

import java.util.List;

/**
 * 意见反馈图片的gridView的adapter
 */
public class PicGridAdapter extends BaseAdapter {
    private Context context;
    private List<String> pathList;
    private LayoutInflater inflater;


    public PicGridAdapter(Context context, List<String> paths) {
        this.context = context;
        this.pathList = paths;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One extra tile is counted for adding. 0, 1 and 2 paths give 1, 2 and 3 tiles. With 3
        // paths the size is 4, which is above 3, so only the 3 pictures show and the add tile
        // goes; 5 paths give 5 tiles.
        int size = 1;
        if (pathList != null) {
            size += pathList.size();
        }
        if(size > 3){
            return pathList.size();
        }else{
            return size;
        }
    }

    @Override
    public Object getItem(int position) {
        return pathList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A tile is inflated fresh for every position and convertView is not reused, so the
        // visibility of tv_add_pic never carries over from another tile.
        View item = inflater.inflate(R.layout.item_feed_back_pic, parent, false);
        ImageView mIvPicture = (ImageView) item.findViewById(R.id.pic_iv);
        // Positions past the last path are the add tile.
        if (position < pathList.size()) {
            String filePath = pathList.get(position);
            Glide.with(context).load(filePath).into(mIvPicture);
        } else {
            mIvPicture.setImageResource(R.mipmap.up_load_pic);
            item.findViewById(R.id.tv_add_pic).setVisibility(View.VISIBLE);
        }

        return item;
    }
}
