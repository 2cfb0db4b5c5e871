/*
 * Lists verification records as one row per record, followed by a footer row for load-more status.
 * Each record row shows a date header only when its day differs from the previous record, plus the
 * portrait, name, ID number, score, gender icon, a pass/fail badge and a similarity label based on
 * score thresholds. Tapping a row opens `AuthRecordDetailActivity` with that record.
 * `setLoadState` switches the footer between loading, complete and end, and under a
 * `GridLayoutManager` the footer spans the full row. A list must be supplied, through
 * `setDataList` or the list constructor, before `cleanData` or `addDataList` are used.
 */
package com.norranex.personauth.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zh.law_oa_app.R;
import com.norranex.personauth.GlobalContext;
import com.norranex.personauth.activity.AuthRecordDetailActivity;
import com.norranex.personauth.factory.bean.AuthRecordDetailBean;
import com.norranex.personauth.factory.utils.DateUtils;

import java.math.BigDecimal;
import java.util.List;

public class VerifyRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private List<AuthRecordDetailBean> dataList;
  private Context mContext;
  private final int TYPE_ITEM = 1;
  private final int TYPE_FOOTER = 2;

  /**
   * The starting value 2 equals `LOADING_COMPLETE`, so the footer begins with its progress bar and
   * text invisible.
   */
  private int loadState = 2; // 刚开始: 隐藏 进度条/文字
  public final int LOADING = 1; // 正在加载更多
  public final int LOADING_COMPLETE = 2; // 加载完成
  public final int LOADING_END = 3; // 全部加载完毕

  public VerifyRecordAdapter(Context context) {
    mContext = context;
  }

  public VerifyRecordAdapter(List<AuthRecordDetailBean> dataList) {
    this.dataList = dataList;
  }

  /**
   * Requires a list to have been set. No notify call is made here, so the screen changes only on a
   * later notify.
   */
  public void cleanData() {
    dataList.clear();
  }

  /**
   * Keeps the caller's list itself, so later `cleanData` and `addDataList` calls also change that
   * list.
   */
  public void setDataList(List<AuthRecordDetailBean> dataList) {
    this.dataList = dataList;
    notifyDataSetChanged();
  }

  public void addDataList(List<AuthRecordDetailBean> dataList) {
    this.dataList.addAll(dataList);
    notifyDataSetChanged();
  }

  @Override
  public int getItemViewType(int position) {
    // The last position is always the footer. For example, with 5 records the count is 6, so
    // position 5 is the footer.
    if (position + 1 == getItemCount()) { //最后一个item设置为footerView
      return TYPE_FOOTER;
    } else {
      return TYPE_ITEM;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The list constructor has no context; rows then use their parent's.
    if (mContext == null) {
      mContext = parent.getContext();
    }
    // Only the two view types returned by `getItemViewType` occur, so one of the branches below
    // always fills the holder.
    RecyclerView.ViewHolder holder = null;
    if (viewType == TYPE_ITEM) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.auth_record_item_view, parent, false);
      holder = new RecordViewHolder(view);
    } else if (viewType == TYPE_FOOTER) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_refresh_footer, parent, false);
      holder = new FootViewHolder(view);
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    if (holder == null || position < 0) {
      return;
    }
    if (holder instanceof RecordViewHolder) {
      RecordViewHolder recordHolder = (RecordViewHolder) holder;

      // Example: if the records at positions 2 and 3 fall on the same day, position 3 hides its
      // date. Visibility is set in both branches because rows are reused.
      if (position != 0 && DateUtils.isSameDay(dataList.get(position - 1).getRecordDate(), dataList.get(position).getRecordDate())) {
        recordHolder.mAuthRecordDateTv.setVisibility(View.GONE);
      } else {
        recordHolder.mAuthRecordDateTv.setText(DateUtils.formatStrDate(dataList.get(position).getRecordDate(), "yyyy-MM-dd"));
        recordHolder.mAuthRecordDateTv.setVisibility(View.VISIBLE);
      }
      String portraitUrl = dataList.get(position).getPortraitUrl();
      Glide.with(mContext).load(portraitUrl).into(recordHolder.mAuthRecordIdCardPic);
      recordHolder.mAuthRecordPartiesName.setText(dataList.get(position).getResultData().getName());
      recordHolder.mAuthRecordPartiesCardNumber.setText(dataList.get(position).getLitigantIdCard());
      BigDecimal score = dataList.get(position).getScore();
      // `getScore` must not return null, since both the text and the similarity label below use
      // it.
      recordHolder.mAuthRecordPartiesProbability.setText(score.toString());
      if ("男".equals(dataList.get(position).getResultData().getSex())) {
        recordHolder.mAuthRecordPartiesGender.setImageResource(R.mipmap.man);
      } else if ("女".equals(dataList.get(position).getResultData().getSex())) {
        recordHolder.mAuthRecordPartiesGender.setImageResource(R.mipmap.lady);
      } else {
        // A sex value other than the two checked shows a plain white image instead of an icon.
        recordHolder.mAuthRecordPartiesGender.setImageResource(R.color.white);
      }

      // Only a verify state of 1 counts as a pass; any other value shows the failed badge.
      if (dataList.get(position).getVerifyState() == 1) {
        recordHolder.mAuthRecordPartiesResult.setText("通过");
        recordHolder.mAuthRecordPartiesResult.setBackgroundResource(R.drawable.record_list_item_state_pass_bg);
      } else {
        recordHolder.mAuthRecordPartiesResult.setText("未通过");
        recordHolder.mAuthRecordPartiesResult.setBackgroundResource(R.drawable.record_list_item_state_failed_bg);
      }

      String result = "";
      // The top two bands use a strict `>` and the middle band uses `>=`. So a score exactly equal
      // to `PARTIES_PROBABILITY_HIGH` gets the middle label, and a score below
      // `PARTIES_PROBABILITY_MIDDLE` gets the low label.
      if (score.floatValue() > GlobalContext.PARTIES_PROBABILITY_SKY_HIGH) {
        result = "相似度极高";
      } else if (score.floatValue() > GlobalContext.PARTIES_PROBABILITY_HIGH) {
        result = "相似度很高";
      } else if (score.floatValue() >= GlobalContext.PARTIES_PROBABILITY_MIDDLE) {
        result = "相似度高";
      } else {
        result = "相似度低";
      }
      recordHolder.mAuthRecordPartiesProbabilityLevel.setText(result);
      // A new listener is set on each bind, and it reads `dataList` at the position captured when
      // the row was bound.
      recordHolder.mAuthRecordItemContainer.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(mContext, AuthRecordDetailActivity.class);
          intent.putExtra(GlobalContext.RECORD_ITEM_DATA, dataList.get(position));
          mContext.startActivity(intent);
        }
      });
    } else if (holder instanceof FootViewHolder) {
      FootViewHolder footViewHolder = (FootViewHolder) holder;
      // An unknown state leaves the footer views as they were.
      switch (loadState) {
        case LOADING://正在加载更多
          footViewHolder.pbLoading.setVisibility(View.VISIBLE);
          footViewHolder.tvLoading.setVisibility(View.VISIBLE);
          footViewHolder.llEnd.setVisibility(View.GONE);
          break;
        case LOADING_COMPLETE://加载完成
          // `INVISIBLE` keeps the footer's height while hiding it, whereas the end state uses
          // `GONE`.
          footViewHolder.pbLoading.setVisibility(View.INVISIBLE);
          footViewHolder.tvLoading.setVisibility(View.INVISIBLE);
          footViewHolder.llEnd.setVisibility(View.GONE);
          break;
        case LOADING_END://加载到底
          footViewHolder.pbLoading.setVisibility(View.GONE);
          footViewHolder.tvLoading.setVisibility(View.GONE);
          footViewHolder.llEnd.setVisibility(View.VISIBLE);
          break;
        default:
          break;
      }
      return;
    }

  }

  @Override
  public int getItemCount() {
    // With no records there is no footer either. Otherwise there is one extra row for it.
    if (dataList == null || dataList.size() == 0) {
      return 0;
    }
    return dataList.size() + 1;
  }

  /**
   * Gives the record count without the footer row.
   */
  public int getDataSize() {
    if (dataList == null || dataList.size() == 0) {
      return 0;
    }
    return dataList.size();
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
    if (manager instanceof GridLayoutManager) {
      final GridLayoutManager gridManager = (GridLayoutManager) manager;
      gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
          // The footer takes every span so it fills the grid's width, while record rows take one
          // span each.
          return getItemViewType(position) == TYPE_FOOTER ? gridManager.getSpanCount() : 1;
        }
      });
    }
  }

  /**
   * 设置上拉加载状态
   *
   * @param loadState 1.正在加载 2.加载完成 3.加载到底
   */
  public void setLoadState(int loadState) {
    // Rebinds all rows so the footer picks up the new state.
    this.loadState = loadState;
    notifyDataSetChanged();
  }

  private class FootViewHolder extends RecyclerView.ViewHolder {
    ProgressBar pbLoading;
    TextView tvLoading;
    LinearLayout llEnd;

    FootViewHolder(View itemView) {
      super(itemView);
      // The footer views are looked up directly rather than through a ButterKnife binding.
      pbLoading = itemView.findViewById(R.id.pb_loading);
      tvLoading = itemView.findViewById(R.id.tv_loading);
      llEnd = itemView.findViewById(R.id.ll_end);
    }
  }

  public class RecordViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.auth_record_date_tv)
    TextView mAuthRecordDateTv;
    @BindView(R.id.auth_record_id_card_pic)
    ImageView mAuthRecordIdCardPic;
    @BindView(R.id.auth_record_parties_name)
    TextView mAuthRecordPartiesName;
    @BindView(R.id.auth_record_parties_gender)
    ImageView mAuthRecordPartiesGender;
    @BindView(R.id.auth_record_parties_result)
    TextView mAuthRecordPartiesResult;
    @BindView(R.id.auth_record_parties_card_number)
    TextView mAuthRecordPartiesCardNumber;
    @BindView(R.id.auth_record_parties_probability)
    TextView mAuthRecordPartiesProbability;
    @BindView(R.id.auth_record_parties_probability_level)
    TextView mAuthRecordPartiesProbabilityLevel;
    @BindView(R.id.auth_record_item_container)
    LinearLayout mAuthRecordItemContainer;

    RecordViewHolder(View itemView) {
      super(itemView);
      // Fills the annotated fields through the generated `RecordViewHolder` binding.
      ButterKnife.bind(this, itemView);
    }
  }
}
