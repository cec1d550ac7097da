/*
 * Shows a list of FeatureInfo rows, each with a feature name and two icons, inflating one layout
 * per row and binding each row by its position.
 */
package com.ixlevio.fuel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.freedomcorp.R;
import com.ixlevio.common.adapter.BaseAdapter2;

import java.util.List;

public class FeaturesInfoAdapter extends BaseAdapter2<FeaturesInfoAdapter.FeaturesInfoViewHolder, FeatureInfo> {

  public FeaturesInfoAdapter(List<FeatureInfo> featureInfos) {
    // Keeps the caller's list object itself as items, which onBindViewHolder indexes by position.
    items = featureInfos;
  }

  @Override
  public void onBindViewHolder(@NonNull FeaturesInfoViewHolder holder, int position) {
    holder.bind(items.get(position));
  }

  @NonNull
  @Override
  public FeaturesInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gps_table_info, parent, false);
    return new FeaturesInfoViewHolder(view);
  }

  /**
   * This is an inner, non-static class, so each holder keeps a reference to its adapter.
   */
  public class FeaturesInfoViewHolder extends RecyclerView.ViewHolder {
    TextView featureName;
    ImageView imgIxlevioAvailable;
    ImageView imgOthersAvailable;

    FeaturesInfoViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    public void bind(FeatureInfo information) {
      featureName.setText(information.getName());
      // Both values are drawable resource ids used as-is from the FeatureInfo.
      imgIxlevioAvailable.setImageResource(information.getIxlevioIconRes());
      imgOthersAvailable.setImageResource(information.getOthersIconRes());
    }
  }
}
