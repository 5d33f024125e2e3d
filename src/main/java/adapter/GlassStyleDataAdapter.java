/*
 * Presents glasses images as RecyclerView rows and passes the chosen row's index back to the
 * caller. Rows come from card_row, Glide fills each one from the matching list entry, and the
 * row's position is stored as its view tag. The listener added in each ViewHolder reads that tag
 * and calls the OnGlassStyleItemClick callback received by the constructor.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alderia.muslims.photoeditor.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class GlassStyleDataAdapter extends RecyclerView.Adapter<GlassStyleDataAdapter.ViewHolder> {

    /**
     * The caller's list is stored as is, and its size is the number of rows.
     */
    private ArrayList<Integer> category;
     public OnGlassStyleItemClick onGlassStyleItemClick;
    Context context;



    public GlassStyleDataAdapter(Context context, OnGlassStyleItemClick onGlassStyleItemClick, ArrayList<Integer> category) {
        this.context = context;
        this.onGlassStyleItemClick = onGlassStyleItemClick;
        this.category = category;


    }

    @Override
    public GlassStyleDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GlassStyleDataAdapter.ViewHolder holder, final int position) {
        // Glide treats the Integer as an Android resource id; DiskCacheStrategy.ALL puts both the
        // original and the transformed image in the disk cache.
        Glide.with(context).load(category.get(position)).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.iv_imageList);
        // A recycled row gets a fresh tag here, so its clicks report the position it now shows.
        holder.relative_folder.setTag(position);

    }

    @Override
    public int getItemCount() {
        return category.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_imageList;
        private RelativeLayout relative_folder;

        public ViewHolder(View view) {
            super(view);

            iv_imageList = (ImageView) view.findViewById(R.id.tv_country);

            relative_folder = (RelativeLayout) view.findViewById(R.id.relative_folder);



            // Set up once per holder; the position comes from the view tag at tap time, not from
            // the holder.
            relative_folder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    onGlassStyleItemClick.onGlassStyleClick(pos);
                }
            });
        }
    }

    /**
     * i indexes the category list that the adapter was built with.
     */
    public interface OnGlassStyleItemClick {
        void onGlassStyleClick(int i);
    }
}
