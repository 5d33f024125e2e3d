/*
 * Shows a fixed list of colour strings as a row of swatches and passes the tapped one to a
 * listener as a string. onBindViewHolder paints each item from COLORS and stores its position as
 * the view's tag. The click listener, set once when a holder is created, reads that tag back to
 * pick the string, so a tap only works on a bound item.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alderia.muslims.photoeditor.R;

/**
 * Shows a row of hair colour swatches and reports the tapped colour as a "#RRGGBB" string.
 */
public class ColorSelectionAdapter extends RecyclerView.Adapter<ColorSelectionAdapter.ViewHolder> {

    /**
     * The order matters: an item's position indexes this array both when painting and when
     * reporting, so tapping item 2 reports COLORS[2]. Every entry must be a string
     * Color.parseColor accepts.
     */
    private static final String[] COLORS = {"#090806", "#2C222B", "#3B3024", "#4E433F", "#6A4E42", "#A7856A",
            "#B89778", "#DCD0BA", "#E6CEA8", "#A55728", "#B55239", "#8D4A43", "#71635A", "#D6C4C2"};
    public OnColorItemClick onColorItemClick;
    Context context;

    public ColorSelectionAdapter(Context context, OnColorItemClick onColorItemClick) {
        this.context = context;
        this.onColorItemClick = onColorItemClick;
    }

    @Override
    public ColorSelectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ColorSelectionAdapter.ViewHolder holder, final int position) {
        holder.itemView.setBackgroundColor(Color.parseColor(COLORS[position]));
        // The click listener casts this tag to int, and an untagged view would make that unboxing
        // throw.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    // The listener given to the constructor must not be null, or every tap throws
                    // here.
                    onColorItemClick.onColorListClick(COLORS[pos]);
                }
            });
        }
    }

    public interface OnColorItemClick {
        void onColorListClick(String color);
    }
}
