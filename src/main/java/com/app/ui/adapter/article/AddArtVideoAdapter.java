/*
 * Binds a list of VideoData to grid rows that show each video's picture, its name and its length
 * as mm:ss. The hosting LoaindVideoActivity serves as the context for image loading and also
 * receives taps. A tap reaches videoSend only after setOnItemClickListener(true); before that a
 * tap does nothing. setData swaps in the caller's list and redraws every row.
 */
package com.app.ui.adapter.article;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ui.activity.uploading.LoaindVideoActivity;
import com.app.ui.bean.VideoData;
import com.app.utiles.image.ImageLoader;
import com.app.utiles.other.NumberUtils;
import com.gj.eye.doctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's videos in the video picker's grid: picture, name and length; a tap sends the video
 * when item clicks are on.
 */
public class AddArtVideoAdapter extends RecyclerView.Adapter<AddArtVideoAdapter.Holder> {

    private final LoaindVideoActivity activity;
    private List<VideoData> data = new ArrayList<>();
    /**
     * Off by default, and read when a row is tapped, so switching it also affects rows that are
     * already bound.
     */
    private boolean clickable;

    public AddArtVideoAdapter(LoaindVideoActivity activity) {
        this.activity = activity;
    }

    public void setOnItemClickListener(boolean clickable) {
        this.clickable = clickable;
    }

    public void setData(List<VideoData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public VideoData getVideoData(int position) {
        return data.get(position);
    }

    /** The video of this path, or null. */
    public VideoData getVideo(String path) {
        // Linear scan that returns the first video whose path equals the given one.
        for (VideoData video : data) {
            if (video.videoPath.equals(path)) return video;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_art_video, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        VideoData video = data.get(position);
        ImageLoader.loadWithError(activity, video.videoImagePath, holder.videoIv);
        holder.nameTv.setText(video.videoName);
        // Divides videoLength by 1000 to get seconds, with 0 as the fallback given to
        // NumberUtils.parseInt: "125000" gives 125 seconds, shown as "02:05". Minutes are not
        // wrapped into hours, so 3725000 shows as "62:05".
        int seconds = NumberUtils.parseInt(video.videoLength, 0) / 1000;
        holder.lengthTv.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the row is tapped, not when it is bound, so it stays
                // right after rows have moved.
                if (clickable) activity.videoSend(holder.getAdapterPosition());
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView videoIv;
        TextView nameTv;
        TextView lengthTv;

        Holder(View view) {
            super(view);
            videoIv = (ImageView) view.findViewById(R.id.video_iv);
            nameTv = (TextView) view.findViewById(R.id.video_name_tv);
            lengthTv = (TextView) view.findViewById(R.id.video_length_tv);
        }
    }
}
