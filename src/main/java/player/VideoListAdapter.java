/*
 * RecyclerView adapter that shows Channel items as rows with a thumbnail and a title and reports
 * taps to a VideoClickListener. setItems replaces the whole backing list in place. Each bind reads
 * the channel at its position, loads its thumbnail URL into the drawee view and sets a click
 * listener. That listener hands the channel to the VideoClickListener given at construction.
 */
package player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixnovex.mytv.R;

import java.util.ArrayList;
import java.util.List;

import app.channels.Channel;

public final class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {
    private final Context context;
    /**
     * The adapter's own list: setItems copies the entries in, so later changes to a caller's list
     * are not seen here.
     */
    private final ArrayList<Channel> items;
    private final VideoClickListener listener;

    public VideoListAdapter(Context context, VideoClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        final Channel data = this.items.get(position);

        holder.getBanner().setImageURI(data.getThumbnailUrl());
        holder.getTitle().setText(data.getTitle());
        // The click listener is reset on every bind, so a recycled row reports the channel it now
        // shows, not the one it first showed.
        holder.getItemBox().setOnClickListener(v -> listener.onVideoClick(data));
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, and the parent is
        // still passed so the row's layout params resolve.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_video_list, parent, false);
        return new VideoViewHolder(view);
    }

    /**
     * Clearing first means passing the same contents twice replaces rather than duplicates them.
     * This method sends no change notification to the RecyclerView.
     */
    public final void setItems(List<? extends Channel> dataList) {
        this.items.clear();
        this.items.addAll(dataList);
    }

    public interface VideoClickListener {
        void onVideoClick(Channel channel);
    }

    /**
     * Looks up the three row views once when the holder is created, so binding does no view
     * lookups.
     */
    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        private final View itemBox;
        private final SimpleDraweeView banner;
        private final TextView title;

        public VideoViewHolder(View itemView) {
            super(itemView);
            this.itemBox = itemView.findViewById(ItemIds.rl_video_item_box);
            this.banner = itemView.findViewById(ItemIds.sdv_video_banner);
            this.title = itemView.findViewById(ItemIds.tv_video_item_title);
        }

        public final SimpleDraweeView getBanner() {
            return this.banner;
        }

        public final TextView getTitle() {
            return this.title;
        }

        public final View getItemBox() {
            return this.itemBox;
        }
    }
}
