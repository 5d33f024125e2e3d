/*
 * Backs a grid with one image cell per entry in filepath, loading each file with Glide and
 * labelling the cell with the filename entry at the same position. Both lists are read by
 * position, so filename needs at least as many entries as filepath. getItem returns the path
 * string itself.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;

/**
 * One grid cell per saved image path, showing that image file.
 */
public class GridViewAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> filepath;
    private ArrayList<String> filename;

    public GridViewAdapter(Context context, ArrayList<String> filepath, ArrayList<String> filename) {
        this.context = context;
        this.filepath = filepath;
        this.filename = filename;
    }

    @Override
    public int getCount() {
        return filepath.size();
    }

    @Override
    public Object getItem(int position) {
        return filepath.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell arrives as convertView and keeps its size and scale type, so only a new
        // cell is set up; every call still loads the image for the current position.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // This is 160 dp in pixels, so at density 2 each cell is 320 px high and as wide as
            // its column.
            int height = (int) (160 * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        imageView.setContentDescription(filename.get(position));
        Glide.with(context).load(new File(filepath.get(position))).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        return imageView;
    }
}
