/*
 * Shows a list of image URLs as picture rows, loading each URL with Glide. The list is held by
 * reference rather than copied. A null list counts as empty.
 */
package com.norranex.personauth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zh.law_oa_app.R;

import java.util.List;

public class RecordPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> mDatas;
    private Context mContext;
    private static final String TAG = "RecordPicAdapter";

    public RecordPicAdapter(List<String> mDatas, Context context) {
        this.mDatas = mDatas;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with a null parent means the root layout parameters in the item XML are not
        // resolved against the RecyclerView.
        return new PicHolder(LayoutInflater.from(mContext).inflate(R.layout.auth_record_detail_pic_item_view, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PicHolder picHolder = (PicHolder) holder;
        String url = mDatas.get(position);

        // The placeholder is set before the load, so a reused row does not show the previous URL's
        // picture while the new one arrives.
        picHolder.mAuthRecordPicItemIv.setImageResource(R.mipmap.person_id_photo_cons);
        Glide.with(mContext).load(url).into(picHolder.mAuthRecordPicItemIv);
    }

    @Override
    public int getItemCount() {
        if (mDatas == null) return 0;
        return mDatas.size();
    }

    public class PicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.auth_record_pic_item_iv)
        ImageView mAuthRecordPicItemIv;
        public PicHolder(View itemView) {
            super(itemView);
            // Fills `mAuthRecordPicItemIv` through the matching generated `PicHolder` binding.
            ButterKnife.bind(this,itemView);
        }
    }
}
