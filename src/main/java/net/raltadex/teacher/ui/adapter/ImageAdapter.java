/*
 * Shows a fixed set of three drawable resources as square image cells, creating each cell in code
 * instead of from a layout.
 */
package net.raltadex.teacher.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import net.raltadex.teacher.R;
import net.raltadex.teacher.util.UIUtils;

/**
 * Image grid of the demo lists: its callers hand it no pictures, so it shows its own fixed
 * sample images (local resources).
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    private int[] images = {R.drawable.img_sample, R.drawable.img_sample, R.drawable.img_sample};

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Each cell is 80dp square with a 4dp margin on every side. Both sizes are converted to
        // pixels through UIUtils.dip2px for the screen's density.
        int size = UIUtils.dip2px(parent.getContext(), 80);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        int margin = UIUtils.dip2px(parent.getContext(), 4);
        params.setMargins(margin, margin, margin, margin);
        imageView.setLayoutParams(params);
        // Centre-cropping fills the whole square whatever the picture's shape.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.image.setImageResource(images[position]);
    }

    @Override
    public int getItemCount() {
        // Always three, the length of images.
        return images.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView;
        }
    }
}
