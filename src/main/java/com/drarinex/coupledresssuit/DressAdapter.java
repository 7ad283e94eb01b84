/*
 * Binds a list of drawable-id strings to image tiles. Each string goes through Integer.parseInt
 * both when the tile is shown and on a tap, so a non-numeric entry throws. What a tap does depends
 * on the Context the adapter was built with. Both branches work through the static fields of
 * MainActivity and ArmyDress_Activity rather than through state held in the adapter.
 */
package com.drarinex.coupledresssuit;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.xiaopo.flying.sticker.BitmapStickerIcon;

import java.util.ArrayList;

/**
 * Shows outfits, each a drawable id as a decimal string. In the editor a tap swaps the outfit on
 * the picture; on the home screen it starts a fresh edit with that outfit.
 */
public class DressAdapter extends RecyclerView.Adapter<DressAdapter.ViewHolder> {
    public Context context;
    /**
     * The list is kept by reference and never changed here. getItemCount reads its size on every
     * call.
     */
    public ArrayList<String> Coupledress;

    public DressAdapter(Context context, ArrayList<String> Coupledress) {
        this.context = context;
        this.Coupledress = Coupledress;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView dressimg;

        public ViewHolder(View itemView) {
            super(itemView);
            dressimg = itemView.findViewById(R.id.dressimg);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.dress_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The value is final so the listener can capture it. The listener is set again on every
        // bind, so a recycled holder never keeps an earlier row's outfit.
        final String dress = Coupledress.get(position);
        holder.dressimg.setImageResource(Integer.parseInt(dress));
        holder.dressimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the editor, stickerView is a static field of ArmyDress_Activity, so the
                // adapter reaches it without holding the activity's fields.
                if (context instanceof ArmyDress_Activity) {
                    // Photos and background stay; StickerBG keeps the choice across image_activity.
                    ArmyDress_Activity.stickerView.removeAllStickers();
                    ArmyDress_Activity.stickerView.addSticker(new BitmapStickerIcon(
                            ContextCompat.getDrawable(context, Integer.parseInt(dress)), 2));
                    MainActivity.StickerBG = dress;
                } else {
                    // The editor lets a stored StickerBG win over its extra, so it is cleared with
                    // the rest of the earlier edit.
                    MainActivity.StickerBG = null;
                    MainActivity.BGImage = null;
                    MainActivity.SecondBGImage = null;
                    MainActivity.ThirdBGImage = null;
                    Intent intent = new Intent(context, ArmyDress_Activity.class);
                    intent.putExtra("stckerget", dress);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return Coupledress.size();
    }
}
