/*
 * Fills a RecyclerView with app entries from a MoreAppBeen, showing each entry's image_url through
 * Glide and its app_name, and reports taps through OnExitItemClick. The isAnimation flag switches
 * four things together: the constructor reverses the shared data list, getItemCount caps the count
 * at four, each ViewHolder colours its text white, and every bind starts the fade animation. Each
 * row's position travels from onBindViewHolder to the click listener as the row's view tag.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alderia.muslims.photoeditor.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Collections;

import model.MoreAppBeen;

public class ExitMoreAppDataAdapter extends RecyclerView.Adapter<ExitMoreAppDataAdapter.ViewHolder> {

     public OnExitItemClick onExitItemClick;
    MoreAppBeen moreAppBeen;
    Context context;
    /**
     * A single Animation, loaded once here, is started on every bound row.
     */
    Animation animation;
    boolean isAnimation;



    public ExitMoreAppDataAdapter(Context context, OnExitItemClick onExitItemClick, MoreAppBeen moreAppBeen,boolean isAnimation) {
        this.onExitItemClick = onExitItemClick;
        this.moreAppBeen = moreAppBeen;
        this.context = context;
        this.isAnimation = isAnimation;
        animation = AnimationUtils.loadAnimation(context, R.anim.anim_fladin_out);

            // Collections.reverse works in place on moreAppBeen's own list, so the caller sees the
            // new order too. With ten entries, rows 0 to 3 then show original entries 9, 8, 7 and
            // 6.
            if (isAnimation){
                Collections.reverse(this.moreAppBeen.data);
            }



    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Glide.with(context).load(moreAppBeen.data.get(position).image_url).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.categoryImage);
        holder.tv_categoryName.setText(moreAppBeen.data.get(position).app_name);
        holder.linearLayout.setTag(position);
        if (isAnimation){
            holder.linearLayout.startAnimation(animation);
        }

    }

    /**
     * For example, ten entries give 4 when animated and 10 otherwise, while three entries give 3
     * either way.
     */
    @Override
    public int getItemCount() {

        // The animated list shows at most four apps
        return moreAppBeen.data.size() < 4 || !isAnimation ? moreAppBeen.data.size() : 4;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView categoryImage;
        private TextView tv_categoryName;
        private LinearLayout linearLayout;

        public ViewHolder(View view) {
            super(view);
            tv_categoryName = (TextView) view.findViewById(R.id.tv_categoryName);
            // isAnimation is read from the enclosing adapter, so every holder it creates gets the
            // same text colour.
            if (isAnimation) {
                tv_categoryName.setTextColor(Color.WHITE);
            }
            categoryImage = (ImageView) view.findViewById(R.id.iv_category);
            linearLayout = (LinearLayout) view.findViewById(R.id.lin_category);

            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position comes from the tag set in onBindViewHolder and counts rows in
                    // the possibly reversed list.
                    int pos = (int) v.getTag();
                    onExitItemClick.onExitListClick(pos);
                }
            });
        }
    }
    public interface OnExitItemClick {
        void onExitListClick(int i);
    }
}
